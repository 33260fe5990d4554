package ui;

import layout.LayoutContract;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for constraint layouts that also fulfil LayoutContract.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {
    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    public static boolean globalFlag;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
