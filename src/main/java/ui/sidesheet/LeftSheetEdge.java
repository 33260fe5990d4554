/*
 * Computes side-sheet positions for a sheet on the left edge, where hidden positions are negative
 * and sliding out moves right. Each position is derived from values read from the shared
 * SideSheetBehavior on every call, so results follow its current state.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sheet geometry for a sheet anchored to the left edge.
 */
public final class LeftSheetEdge extends SheetEdge {

    public final SideSheetBehavior sheetBehavior;

    public LeftSheetEdge(SideSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public int getOuterMargin(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public float computeSlideOffset(int state) {
        float hidden = getHiddenPosition();
        // Float division maps hidden to 0 and max to 1. With hidden -300 and max 0, state -150
        // gives 0.5; equal positions give NaN or infinity.
        return (state - hidden) / (getMaxPosition() - hidden);
    }

    @Override
    public int getCurrentMargin(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public int getMaxPosition() {
        // Clamped so the max position is never negative.
        return Math.max(0, sheetBehavior.m0() + sheetBehavior.k0());
    }

    @Override
    public int getHiddenPosition() {
        return -sheetBehavior.d0() - sheetBehavior.k0();
    }

    @Override
    public int getExpandedPosition() {
        return sheetBehavior.k0();
    }

    @Override
    public int getOffscreenPosition() {
        return -sheetBehavior.d0();
    }

    @Override
    public int getViewEdge(View child) {
        return child.getRight() + sheetBehavior.k0();
    }

    @Override
    public int getParentEdge(CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public int getDirection() {
        return 1;
    }

    @Override
    public boolean isSwipeOutward(float velocityX) {
        return velocityX > 0.0f;
    }

    @Override
    public boolean shouldHide(View child) {
        // Uses the integer midpoint of the slide range. With max 0 and hidden -300 the cut-off is
        // 150, so a right edge at 100 hides.
        return child.getRight() < (getMaxPosition() - getHiddenPosition()) / 2;
    }

    @Override
    public boolean isFlingDismiss(float velocityX, float velocityY) {
        return SwipeUtil.isMoreHorizontal(velocityX, velocityY) && Math.abs(velocityX) > sheetBehavior.o0();
    }

    @Override
    public boolean isDragPastThreshold(View child, float dxUnscaled) {
        // True when the child's left edge, moved by dxUnscaled scaled by i0(), exceeds j0() in
        // absolute value.
        return Math.abs(child.getLeft() + (dxUnscaled * sheetBehavior.i0())) > sheetBehavior.j0();
    }

    @Override
    public void setMargin(ViewGroup.MarginLayoutParams params, int value) {
        params.leftMargin = value;
    }

    @Override
    public void setMarginDuringDrag(ViewGroup.MarginLayoutParams params, int newLeft, int newRight) {
        // The margin changes only while newLeft is at most n0(); otherwise the previous leftMargin
        // stays.
        if (newLeft <= sheetBehavior.n0()) {
            params.leftMargin = newRight;
        }
    }
}
