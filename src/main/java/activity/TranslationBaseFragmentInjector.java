package activity;

/**
 * TranslationBaseFragment.injectIfNeeded casts the generated component to this type.
 */
public interface TranslationBaseFragmentInjector {
    void injectFragment(TranslationBaseFragment fragment);
}
