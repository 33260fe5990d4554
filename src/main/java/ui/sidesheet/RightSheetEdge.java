/*
 * Mirrors LeftSheetEdge for a sheet on the right edge: positions count from n0(), sliding out
 * moves left, and the right margin is read and written. The hidden and expanded positions both
 * equal n0(), and the offscreen position equals the max position.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sheet geometry for a sheet anchored to the right edge.
 */
public final class RightSheetEdge extends SheetEdge {

    public final SideSheetBehavior sheetBehavior;

    public RightSheetEdge(SideSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public int getOuterMargin(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public float computeSlideOffset(int state) {
        float hidden = getHiddenPosition();
        // Maps hidden to 0 and max to 1. With hidden 1080 and max 780, state 930 gives 150 / 300 =
        // 0.5.
        return (hidden - state) / (hidden - getMaxPosition());
    }

    @Override
    public int getCurrentMargin(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public int getMaxPosition() {
        // Clamped at 0 so the max position never goes negative.
        return Math.max(0, (getHiddenPosition() - sheetBehavior.d0()) - sheetBehavior.k0());
    }

    @Override
    public int getHiddenPosition() {
        return sheetBehavior.n0();
    }

    @Override
    public int getExpandedPosition() {
        return sheetBehavior.n0();
    }

    @Override
    public int getOffscreenPosition() {
        return getMaxPosition();
    }

    @Override
    public int getViewEdge(View child) {
        return child.getLeft() - sheetBehavior.k0();
    }

    @Override
    public int getParentEdge(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public int getDirection() {
        return 0;
    }

    @Override
    public boolean isSwipeOutward(float velocityX) {
        return velocityX < 0.0f;
    }

    @Override
    public boolean shouldHide(View child) {
        // Uses the integer midpoint of the slide range. With hidden 1080 and max 780 the cut-off
        // is 930, so a left edge at 1000 hides.
        return child.getLeft() > (getHiddenPosition() + getMaxPosition()) / 2;
    }

    @Override
    public boolean isFlingDismiss(float velocityX, float velocityY) {
        return SwipeUtil.isMoreHorizontal(velocityX, velocityY) && Math.abs(velocityX) > sheetBehavior.o0();
    }

    @Override
    public boolean isDragPastThreshold(View child, float dxUnscaled) {
        return Math.abs(child.getRight() + (dxUnscaled * sheetBehavior.i0())) > sheetBehavior.j0();
    }

    @Override
    public void setMargin(ViewGroup.MarginLayoutParams params, int value) {
        params.rightMargin = value;
    }

    @Override
    public void setMarginDuringDrag(ViewGroup.MarginLayoutParams params, int newLeft, int newRight) {
        int nextPosition = sheetBehavior.n0();
        if (newLeft <= nextPosition) {
            // The margin is the distance from newLeft to n0(): with n0() at 1080 and newLeft at
            // 900 it becomes 180. When newLeft exceeds n0(), the margin is left unchanged.
            params.rightMargin = nextPosition - newLeft;
        }
    }
}
