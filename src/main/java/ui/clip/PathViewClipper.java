/*
 * Clips a view on API 33 and above, as chosen by ViewClipper.create, by handing clipPath itself to
 * the view outline. Outline clipping stays on unless forceClip is set, in which case drawClipped
 * clips the canvas instead.
 */
package ui.clip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class PathViewClipper extends ViewClipper {
    public PathViewClipper(View view) {
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // An empty path is skipped, leaving the outline unset.
                        if (!clipPath.isEmpty()) {
                            outline.setPath(clipPath);
                        }
                    }
                });
    }

    @Override
    public boolean shouldClip() {
        return forceClip;
    }

    @Override
    public void applyToView(View view) {
        view.setClipToOutline(!shouldClip());

        if (shouldClip()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }
}
