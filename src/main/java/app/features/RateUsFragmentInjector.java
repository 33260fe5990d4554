package app.features;

/**
 * Lets the generated component inject a RateUsFragment.
 */
public interface RateUsFragmentInjector {
    void inject(RateUsFragment fragment);
}
