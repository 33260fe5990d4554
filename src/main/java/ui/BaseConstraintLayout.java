/*
 * Abstract ConstraintLayout base for views that implement LayoutContract; globalFlag is static, so
 * every instance shares one value.
 */
package ui;

import layout.LayoutContract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {
    public static boolean globalFlag;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
