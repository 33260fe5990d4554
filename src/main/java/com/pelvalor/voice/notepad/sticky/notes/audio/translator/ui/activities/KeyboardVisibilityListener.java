/*
 * Decides whether the soft keyboard is showing by comparing the root view's height with the
 * window's visible frame on each global layout pass. The last known state is kept in
 * keyboardVisible, and the callback fires only when that state flips, so repeated layouts with no
 * change stay silent.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import checklist.KeyboardVisibilityCallback;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardVisibilityCallback callback;
    public final View view;
    public final Rect visibleFrame;
    /**
     * Starts false, so the first layout pass reports only if the keyboard is already open.
     */
    public boolean keyboardVisible;

    public KeyboardVisibilityListener(View view, KeyboardVisibilityCallback callback) {
        this.view = view;
        this.callback = callback;
        this.visibleFrame = new Rect();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The keyboard counts as shown once it hides at least 148dp of the root view
        int thresholdDp = 148;
        DisplayMetrics displayMetrics = this.view.getResources().getDisplayMetrics();
        int thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp, displayMetrics);
        this.view.getWindowVisibleDisplayFrame(this.visibleFrame);
        int screenHeight = this.view.getRootView().getHeight();
        int visibleHeight = this.visibleFrame.bottom - this.visibleFrame.top;
        // Example: a 2000px root with a 1200px visible frame hides 800px; at density 3 the 148dp
        // threshold is 444px, so the keyboard counts as shown.
        boolean currentlyVisible = screenHeight - visibleHeight >= thresholdPx;
        if (currentlyVisible == this.keyboardVisible) {
            return;
        }
        this.keyboardVisible = currentlyVisible;
        this.callback.onVisibilityChanged(this.keyboardVisible);
    }
}
