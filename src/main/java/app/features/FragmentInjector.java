/*
 * Contract for injecting dependencies into a given FeedbackFragment.
 */
package app.features;

public interface FragmentInjector {
    void inject(FeedbackFragment fragment);
}
