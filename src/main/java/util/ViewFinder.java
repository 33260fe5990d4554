package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child lookups for the binding classes: searches below rootView only, never rootView itself.
 */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
