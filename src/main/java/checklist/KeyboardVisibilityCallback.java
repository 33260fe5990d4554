package checklist;

/** Told when the soft keyboard shows or hides. */
public interface KeyboardVisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
