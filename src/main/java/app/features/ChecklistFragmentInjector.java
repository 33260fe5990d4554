package app.features;

/**
 * Lets the generated component inject a ChecklistFragment.
 */
public interface ChecklistFragmentInjector {
    void inject(ChecklistFragment fragment);
}
