/*
 * Stores a feedback binding into a FeedbackFragment's bindingFeedback field through a single
 * static setter.
 */
package app.features;

import app.ui.binding.FragmentFeedbackBinding;

public abstract class FragmentFieldInjector {

    public static void injectFactory(FeedbackFragment instance,
                                     FragmentFeedbackBinding bindingFeedback) {
        instance.bindingFeedback=bindingFeedback;
    }
}
