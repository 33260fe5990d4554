package app.features;

/**
 * Lets the generated component inject a MoreFeaturesFragment.
 */
public interface HiltWrapperInjector {
    void injectFragment(MoreFeaturesFragment fragment);
}
