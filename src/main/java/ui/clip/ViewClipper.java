/*
 * Shared state and steps for clipping a view to a shape. The setters store the shape, bounds or
 * flags and then call applyToView, and the shape and bounds setters first rebuild clipPath through
 * updateOutline. create picks PathViewClipper from API 33 and LegacyViewClipper below it.
 */
package ui.clip;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import L3.k_2;
import L3.l_2;

import s3.a_2;

public abstract class ViewClipper {
    public k_2 shape;

    public boolean forceClip = false;

    public boolean shadowEnabled = false;

    public RectF bounds = new RectF();

    public final Path clipPath = new Path();

    public static ViewClipper create(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new PathViewClipper(view);
        } else {
            return new LegacyViewClipper(view);
        }
    }

    public abstract boolean shouldClip();

    public abstract void applyToView(View view);

    public void setShape(View view, k_2 shapeAppearanceModel) {
        shape = shapeAppearanceModel;
        updateOutline();
        applyToView(view);
    }

    /**
     * Reapplies only when the flag actually changes, so repeated calls with the same value do no
     * work.
     */
    public void setForceClip(View view, boolean force) {
        if (force != forceClip) {
            forceClip = force;
            applyToView(view);
        }
    }

    public void setBounds(View view, RectF boxBounds) {
        bounds = boxBounds;
        updateOutline();
        applyToView(view);
    }

    public void setShadowEnabled(View view, boolean clipOutlineToShadow) {
        shadowEnabled = clipOutlineToShadow;
        applyToView(view);
    }

    /**
     * Zero-width or zero-height bounds pass; only inverted ones fail, such as left 5 with right 3.
     */
    public final boolean isBoundsValid() {
        return bounds.left <= bounds.right && bounds.top <= bounds.bottom;
    }

    public final void updateOutline() {
        if (isBoundsValid() && shape != null) {
            l_2.k()
                    .e(shape, 1.0F, bounds, clipPath);
        }
    }

    public void drawClipped(Canvas canvas, a_2.a_3 clipCallback) {
        // save and restore keep the clip limited to the callback's drawing; with an empty path,
        // the callback draws unclipped.
        if (shouldClip() && !clipPath.isEmpty()) {
            canvas.save();
            canvas.clipPath(clipPath);
            clipCallback.a(canvas);
            canvas.restore();
        } else {
            clipCallback.a(canvas);
        }
    }
}
