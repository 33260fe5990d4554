/*
 * Static setter that stores a FragmentMainFeatureBinding into a MainFeatureFragment's
 * bindingMainFeature field.
 */
package app.features;

import app.ui.binding.FragmentMainFeatureBinding;

public abstract class SettingsFragmentFieldInjector {

    public static void injectSettings(MainFeatureFragment instance, FragmentMainFeatureBinding binding) {
        instance.bindingMainFeature = binding;
    }
}
