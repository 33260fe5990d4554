/*
 * Binds the dialog_buttons layout: a LinearLayout root holding an inner content layout, a positive
 * button, a negative button and a message text. inflate builds the tree and calls bind. bind finds
 * the four children by id in a fixed order and throws, naming the first one absent. The root view
 * is exposed twice, once as root and once as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Binding for a layout with a positive and a negative button
 * and a message text
 */
public final class DialogButtonsBinding {
    /**
     * The child found under the contentLayout id; it is not the root.
     */
    public final LinearLayout contentLayout;

    /**
     * Holds the same object as root, because bind passes the cast root view for both.
     */
    public final LinearLayout container;

    public final MaterialButton positiveButton;

    public final LinearLayout root;

    public final MaterialButton negativeButton;

    public final MaterialTextView messageText;

    public DialogButtonsBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout container,
            @NonNull MaterialButton positiveButton,
            @NonNull MaterialButton negativeButton,
            @NonNull MaterialTextView messageText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.container = container;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is built without container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only shapes the layout params; the attach flag is applied by hand next, so a
        // true flag with a null parent fails.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried. If both buttons are found but messageText is not, the
        // exception names the messageText id.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast runs after the contentLayout lookup and before the button lookups. A root
            // that is not a LinearLayout throws ClassCastException here, so a later absent view
            // goes unreported.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewFinder.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewFinder.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // container fills both the root and container arguments, so getRoot() and container
            // return the same view.
            return new DialogButtonsBinding(container, contentLayout, container, positiveButton,
                    negativeButton, messageText);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
