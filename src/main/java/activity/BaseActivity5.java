package activity;

/**
 * BaseActivity4.injectIfNeeded casts the generated component to this type.
 */
public interface BaseActivity5 {
    void injectFragment(BaseActivity4 fragment);
}
