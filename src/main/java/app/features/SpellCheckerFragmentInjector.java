/*
 * Declares the single hook through which a SpellCheckerFragment receives its dependencies.
 */
package app.features;

public interface SpellCheckerFragmentInjector {
    void inject(SpellCheckerFragment spellCheckerFragment);
}
