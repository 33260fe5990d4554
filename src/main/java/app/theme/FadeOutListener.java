/*
 * Animation listener that reacts only to the end event: it pins the view's real alpha to zero, so
 * the view stays hidden once the animation's transformation stops applying, and then runs the
 * callback.
 */
package app.theme;

import android.view.View;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;
    public final Function0<Unit> callback;

    public FadeOutListener(View view, Function0<Unit> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setAlpha(0.0F);
        this.callback.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
