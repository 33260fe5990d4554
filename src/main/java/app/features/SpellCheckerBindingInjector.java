/*
 * Static setter for the view binding that SpellCheckerFragment's getBindingSpellChecker returns.
 */
package app.features;

import app.ui.binding.SpellCheckerBinding;

public abstract class SpellCheckerBindingInjector {

    public static void injectBinding(SpellCheckerFragment instance, SpellCheckerBinding binding) {
        instance.bindingSpellChecker = binding;
    }
}
