/*
 * Declares the geometry a side sheet needs from one edge. LeftSheetEdge and RightSheetEdge
 * implement it as mirror images, covering positions, the slide fraction, hide and fling decisions,
 * and which margin field to use.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Edge-specific geometry of a side sheet.
 */
public abstract class SheetEdge {

    public abstract int getOuterMargin(ViewGroup.MarginLayoutParams params);

    /**
     * Both implementations return 0 at the hidden position and 1 at the max position, linear in
     * between.
     */
    public abstract float computeSlideOffset(int state);

    public abstract int getCurrentMargin(ViewGroup.MarginLayoutParams params);

    public abstract int getMaxPosition();

    public abstract int getHiddenPosition();

    public abstract int getExpandedPosition();

    public abstract int getOffscreenPosition();

    public abstract int getViewEdge(View child);

    public abstract int getParentEdge(CoordinatorLayout parent);

    /**
     * LeftSheetEdge returns 1 and RightSheetEdge returns 0.
     */
    public abstract int getDirection();

    public abstract boolean isSwipeOutward(float velocityX);

    public abstract boolean shouldHide(View child);

    public abstract boolean isFlingDismiss(float velocityX, float velocityY);

    public abstract boolean isDragPastThreshold(View child, float dxUnscaled);

    public abstract void setMargin(ViewGroup.MarginLayoutParams params, int value);

    public abstract void setMarginDuringDrag(ViewGroup.MarginLayoutParams params, int newLeft, int newRight);
}
