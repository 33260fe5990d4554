/*
 * Static setters that store a binding and a font adapter directly into a FontsFragment's public
 * fields, which its throwing getters later read.
 */
package app.features;

import app.ui.binding.AppFontsBinding;
import app.ui.fonts.FontListAdapter;

public abstract class FontsFragmentFieldInjector {

    public static void injectBinding(FontsFragment instance, AppFontsBinding binding) {
        instance.bindingAppFonts = binding;
    }

    public static void injectAdapter(FontsFragment instance, FontListAdapter adapterFont) {
        instance.adapterFonts = adapterFont;
    }
}
