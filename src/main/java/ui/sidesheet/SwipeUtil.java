package ui.sidesheet;

public abstract class SwipeUtil {
    /** Whether the movement is mainly horizontal. */
    public static boolean isMoreHorizontal(float x, float y) {
        // Equal magnitudes, including both zero, count as not horizontal.
        return Math.abs(x) > Math.abs(y);
    }
}
