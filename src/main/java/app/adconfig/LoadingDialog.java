package app.adconfig;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

/**
 * Any method here may silently do nothing; all exceptions are swallowed.
 */
public final class LoadingDialog {

    public AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        // If building fails, dialog stays null, and show and dismiss then do nothing.
        try {
            // Initialize the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyFullScreenDialogFull);
            // Inflating with a null parent ignores the layout root's own layout params.
            AlertDialog dialog1 = builder
                    .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null))
                    .create();
            dialog1.setCanceledOnTouchOutside(false); // Prevent dismissing on touch outside
            dialog1.setCancelable(false); // Prevent dismissing on back press
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.BLACK)); // Set a black background
            }
            dialog1.setCanceledOnTouchOutside(false); // Prevent dismissing on touch outside
            this.dialog = dialog1;

        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the dialog if conditions are met.
     *
     * @param activity The activity context to check if it's finishing or destroyed.
     *                 - Avoids showing the dialog if the activity is finishing or destroyed.
     */
    public final void show(Activity activity) {
        try {
            // A dialog that is already showing is never shown again.
            if (dialog != null && !dialog.isShowing()) {
                // Showing a dialog on a finishing or destroyed activity can throw a bad window
                // token error.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (this.dialog != null) {
                        this.dialog.show();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses the dialog if it's currently shown.
     *
     * @param activity The activity context to check if it's finishing or destroyed.
     *                 - Avoids attempting to dismiss the dialog if the activity is destroyed.
     */
    public final void dismiss(Activity activity) {
        try {
            if (dialog != null && dialog.isShowing()) {
                // If the activity is destroyed, the dialog is not dismissed here and
                // stays showing.
                if (activity != null && !activity.isDestroyed()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
