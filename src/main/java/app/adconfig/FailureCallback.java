package app.adconfig;

/**
 * Told once RemoteConfigLoader.fetch has finished, whether the fetch worked or not.
 */
public interface FailureCallback {
    void onComplete();
}
