/*
 * Binds the container layout: a ConstraintLayout root with one ConstraintLayout child under the
 * content id. inflate takes a parent and an attach flag, and bind finds the child and pairs it
 * with the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Binding for a layout holding a single content container
 */
public final class ContainerBinding {
    public final ConstraintLayout content;

    public final ConstraintLayout root;

    public ContainerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can come only from R.id.content, so any exception names
        // that id.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewFinder.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // root and content are two different views, even though both have the type
            // ConstraintLayout.
            return new ContainerBinding((ConstraintLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
