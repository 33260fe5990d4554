/*
 * Declares the single hook through which a FontsFragment receives its dependencies.
 */
package app.features;

public interface FontsFragmentInjector {
    void inject(FontsFragment fontsFragment);
}
