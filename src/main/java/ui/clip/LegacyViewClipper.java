/*
 * Clips a view below API 33, as chosen by ViewClipper.create. It installs an outline provider that
 * draws a round rect from bounds and cornerRadius, and applyToView decides whether that outline
 * can stand for the shape. When it can, the view clips to its outline. When it cannot, shouldClip
 * turns true and clipping falls to drawClipped with clipPath.
 */
package ui.clip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import L3.j_2;
import L3.k_2;

public class LegacyViewClipper extends ViewClipper {
    public boolean isRoundRectCompatible = false;

    public float cornerRadius = 0.0F;

    public LegacyViewClipper(View view) {
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Without a shape or with empty bounds, the outline is left unset.
                        if (shape == null || bounds.isEmpty()) {
                            return;
                        }

                        // Bounds are truncated to whole pixels, so a left edge of 10.7 becomes 10,
                        // while the radius stays a float.
                        outline.setRoundRect(
                                (int) bounds.left,
                                (int) bounds.top,
                                (int) bounds.right,
                                (int) bounds.bottom,
                                cornerRadius);
                    }
                });
    }

    /**
     * True only when each of the four getters q, s, i and k returns a j_2 instance.
     */
    public static boolean isRoundRectShape(k_2 shapeAppearanceModel) {
        return shapeAppearanceModel.q() instanceof j_2
                && shapeAppearanceModel.s() instanceof j_2
                && shapeAppearanceModel.i() instanceof j_2
                && shapeAppearanceModel.k() instanceof j_2;
    }

    @Override
    public void applyToView(View view) {
        // Order matters: the radius is computed first so adjustBoundsForEdges can overwrite it,
        // and the || skips that adjustment when isRectShape already succeeds.
        cornerRadius = computeCornerRadius();

        isRoundRectCompatible = isRectShape() || adjustBoundsForEdges();

        view.setClipToOutline(!shouldClip());

        if (shouldClip()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public boolean shouldClip() {
        return !isRoundRectCompatible || forceClip;
    }

    public final float computeCornerRadius() {
        if (shape == null || bounds == null) {
            return 0;
        }

        return shape.f.a(bounds);
    }

    public final boolean isRectShape() {
        return !bounds.isEmpty() && shape != null && shape.u(bounds);
    }

    // Pushes the bounds past an edge whose two corners are square, so the other two corners
    // can still be drawn as a round rect outline.
    public final boolean adjustBoundsForEdges() {
        if (bounds.isEmpty() || shape == null) {
            return false;
        }
        if (!shadowEnabled) {
            return false;
        }
        if (shape.u(bounds)) {
            return false;
        }
        if (!isRoundRectShape(shape)) {
            return false;
        }

        float leftEdge = shape.r().a(bounds);
        float rightEdge = shape.t().a(bounds);
        float topEdge = shape.j().a(bounds);
        float bottomEdge = shape.l().a(bounds);

        // Example: bounds (0, 0, 100, 50) with left and top values 0 and right and bottom both 12
        // become (-12, 0, 100, 50) with cornerRadius 12. Bounds are changed in place, and they are
        // the same RectF object passed to setBounds.
        if (leftEdge == 0 && topEdge == 0 && rightEdge == bottomEdge) {
            bounds.set(bounds.left - rightEdge, bounds.top, bounds.right, bounds.bottom);
            cornerRadius = rightEdge;
        } else if (leftEdge == 0 && rightEdge == 0 && topEdge == bottomEdge) {
            bounds.set(bounds.left, bounds.top - topEdge, bounds.right, bounds.bottom);
            cornerRadius = topEdge;
        } else if (rightEdge == 0 && bottomEdge == 0 && leftEdge == topEdge) {
            bounds.set(bounds.left, bounds.top, bounds.right + leftEdge, bounds.bottom);
            cornerRadius = leftEdge;
        } else if (topEdge == 0 && bottomEdge == 0 && leftEdge == rightEdge) {
            bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + leftEdge);
            cornerRadius = leftEdge;
        } else {
            // Any other mix of values leaves bounds and cornerRadius unchanged and reports false.
            return false;
        }

        return true;
    }
}
