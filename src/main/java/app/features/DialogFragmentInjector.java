/*
 * Declares the single hook through which a TranslationFragment receives its dependencies.
 */
package app.features;

public interface DialogFragmentInjector {
    void inject(TranslationFragment fragment);
}
