/*
 * Wraps the button_row layout, whose root is a ConstraintLayout holding two buttons and a label.
 * inflate builds the view tree from the layout and passes it to bind. bind looks up the three
 * children by id and keeps them with the root in final fields. bind can also be called on its own,
 * on a view tree built elsewhere, as long as that tree holds all three ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Binding for a row with a label text
 * Contains two buttons
 */
public final class ButtonRowBinding {
    public final MaterialButton rightButton;

    public final ConstraintLayout root;

    public final MaterialButton leftButton;

    public final MaterialTextView labelText;

    /**
     * Stores the views exactly as given and checks nothing; only bind guarantees that none of them
     * is null.
     */
    public ButtonRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton leftButton,
            @NonNull MaterialButton rightButton,
            @NonNull MaterialTextView labelText) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.labelText = labelText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that fit it, while
        // attaching is left to the next step. attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view being sought.
        // For example, if leftButton is found but rightButton is not, the exception below names
        // the rightButton id.
        missingId: {
            id = R.id.leftButton;
            MaterialButton leftButton = ViewFinder.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.rightButton;
            MaterialButton rightButton = ViewFinder.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.labelText;
            MaterialTextView labelText = ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all three children have been
            // found.
            return new ButtonRowBinding((ConstraintLayout) rootView, leftButton, rightButton, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
