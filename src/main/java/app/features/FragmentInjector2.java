/*
 * Declares the single hook through which a NotesHistoryFragment receives its dependencies.
 */
package app.features;

public interface FragmentInjector2 {
    void inject(NotesHistoryFragment fragment);
}
