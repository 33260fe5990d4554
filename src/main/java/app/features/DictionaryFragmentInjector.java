package app.features;

/**
 * Lets the generated component inject a DictionaryFragment.
 */
public interface DictionaryFragmentInjector {
    void inject(DictionaryFragment fragment);
}
