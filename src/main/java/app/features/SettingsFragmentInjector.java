/*
 * Declares the single hook through which a MainFeatureFragment receives its dependencies.
 */
package app.features;

public interface SettingsFragmentInjector {
    void inject(MainFeatureFragment fragment);
}
