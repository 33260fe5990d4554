package app.features;

import app.ui.binding.MainFeatureBinding;

/**
 * Sets the binding field of MainFeatureFragment.
 */
public abstract class SettingsFragmentFieldInjector {

    public static void injectSettings(MainFeatureFragment instance, MainFeatureBinding binding) {
        instance.bindingMainFeature = binding;
    }
}
