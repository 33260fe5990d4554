/*
 * Static setters that store a settings binding and a color adapter directly into a
 * SettingsFragment's fields, one dependency per method.
 */
package app.features;

import app.ui.binding.FragmentSettingsBinding;

import app.ui.fonts.ColorAdapter;

public abstract class FragmentFactoryInjector {

    public static void injectFactory(SettingsFragment instance, FragmentSettingsBinding bindingSettings) {
        instance.bindingSettings= bindingSettings;
    }

    public static void injectHelper(SettingsFragment instance, ColorAdapter colorAdapter){
        instance.colorAdapter= colorAdapter;
    }
}
