package app.theme;

import android.view.View;
import android.view.animation.Animation;

public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;
    public final r7.a_2 callback;

    public FadeOutListener(View view, r7.a_2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation does not keep its final value, so the end alpha is set explicitly
        // before the caller is notified.
        this.view.setAlpha(0.0F);
        this.callback.a();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
