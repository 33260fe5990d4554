/*
 * Lets a dialog react to touches that land outside its content: onTouch rebuilds the content's
 * bounds and leaves inside touches alone. For an outside touch, it gives the dialog a copied event
 * shaped so that the dialog's own outside-touch handling recognizes it. The dialog, the insets and
 * the slop are fixed at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect offsetInsets) {
        this.dialog = dialog;
        this.insetLeft = offsetInsets.left;
        this.insetTop = offsetInsets.top;
        // The window touch slop is scaled to the dialog's display and is used only to place the
        // pre-P event outside the window.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View dialogContent = v.findViewById(android.R.id.content);
        RectF dialogRegion =
                new RectF(
                        dialogContent.getLeft() + insetLeft,
                        dialogContent.getTop() + insetTop,
                        dialogContent.getLeft() + insetLeft + dialogContent.getWidth(),
                        dialogContent.getTop() + insetTop + dialogContent.getHeight());

        // Returning false leaves inside touches to normal view dispatch.
        if (dialogRegion.contains(event.getX(), event.getY())) {
            return false;
        }

        // The copy is the event that gets changed, so the original event's action and location
        // stay intact.
        MotionEvent copy = MotionEvent.obtain(event);

        // On Android P and later, a lift outside the content becomes ACTION_OUTSIDE, and any other
        // action is kept as it is.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P, deliver the copy as a down event just outside the touch slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            // With a touch slop of 8 pixels the copy sits at (-9, -9), one pixel past the slop on
            // each axis.
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();

        // The dialog's own result is returned, so true means the dialog consumed the outside
        // touch.
        return dialog.onTouchEvent(copy);
    }
}
