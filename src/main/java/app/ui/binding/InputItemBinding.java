package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Binding for an input row
 * Contains the EditText, a start icon, an end icon and a check box
 */
public final class InputItemBinding {
    public final TextInputEditText inputField;

    public final AppCompatImageView ivVoiceInput;

    public final MaterialCheckBox checkBox;

    public final ConstraintLayout root;

    public final AppCompatImageView ivDeleteItem;

    /**
     * Parameter order differs from field order. ivVoiceInput and ivDeleteItem share a type, so swapping
     * those two arguments still compiles but swaps the icons.
     */
    public InputItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextInputEditText inputField,
            @NonNull AppCompatImageView ivVoiceInput,
            @NonNull AppCompatImageView ivDeleteItem,
            @NonNull MaterialCheckBox checkBox) {
        this.root = root;
        this.inputField = inputField;
        this.ivVoiceInput = ivVoiceInput;
        this.ivDeleteItem = ivDeleteItem;
        this.checkBox = checkBox;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent only supplies layout params during inflation, and attaching is done afterwards with
     * addView. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static InputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order inputField, ivVoiceInput, ivDeleteItem, checkBox, and the exception names
     * the first missing one. The root is cast to ConstraintLayout only after all four are found.
     */
    @NonNull
    public static InputItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inputField;
            TextInputEditText inputField = ViewFinder.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.iconStart;
            AppCompatImageView ivVoiceInput = ViewFinder.findChildViewById(rootView, id);
            if (ivVoiceInput == null) {
                break missingId;
            }

            id = R.id.iconEnd;
            AppCompatImageView ivDeleteItem = ViewFinder.findChildViewById(rootView, id);
            if (ivDeleteItem == null) {
                break missingId;
            }

            id = R.id.checkBox;
            MaterialCheckBox checkBox = ViewFinder.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            return new InputItemBinding((ConstraintLayout) rootView, inputField, ivVoiceInput, ivDeleteItem, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
