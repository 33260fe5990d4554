/*
 * Binds the text_row layout: a ConstraintLayout root holding a title, a subtitle, a time text and
 * a divider. inflate builds the tree from the layout and calls bind. bind finds the four children
 * by id in order, throws naming the first one absent, and then casts the root. The binding keeps
 * the views in final fields, and getRoot() returns the row's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Binding for a text row with a title, two texts and a divider
 */
public final class TextRowBinding {
    /**
     * Typed as plain View, so the layout may use any view class under the divider id.
     */
    public final View divider;

    /**
     * An AppCompatTextView, while subtitleText and timeText are MaterialTextView.
     */
    public final AppCompatTextView titleText;

    public final ConstraintLayout root;

    public final MaterialTextView subtitleText;

    public final MaterialTextView timeText;

    /**
     * subtitleText and timeText share a type, so swapping those two arguments compiles but swaps
     * which text shows which value.
     */
    public TextRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView timeText,
            @NonNull View divider) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Passing the parent lets the inflater fit the layout params to it without attaching. A
        // true flag then adds the row by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id naming that view. If titleText and subtitleText are
        // found but timeText is not, the message names timeText and the divider is never looked
        // up.
        missingId: {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            MaterialTextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.timeText;
            MaterialTextView timeText = ViewFinder.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are found.
            return new TextRowBinding((ConstraintLayout) rootView, titleText, subtitleText, timeText, divider);
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
