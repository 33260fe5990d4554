/*
 * Binds another list layout whose root must be a RelativeLayout. inflate inflates the layout and
 * calls bind, which checks seven required children by ID. bind then builds the binding, or throws
 * NullPointerException naming the first missing child. The root is stored as both rootLayout and
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

public final class NotesListBinding2 {

    public final ImageView backIcon;
    public final RelativeLayout contentLayout;
    public final NotesTextView emptyText;
    public final LinearLayout emptyLayout;
    public final ImageView menuIcon;
    public final RecyclerView notesList;
    public final RelativeLayout rootLayout;
    public final NotesTextView titleText;
    public final RelativeLayout toolbarLayout;

    /**
     * Parameter order differs from field order. toolbarLayout and contentLayout are adjacent
     * RelativeLayouts, and titleText and emptyText are adjacent NotesTextViews, so a swap in
     * either pair compiles and binds the wrong view.
     */
    public NotesListBinding2(RelativeLayout rootLayout, ImageView backIcon, ImageView menuIcon,
                             LinearLayout emptyLayout, RelativeLayout toolbarLayout,
                             RelativeLayout contentLayout, RecyclerView notesList, NotesTextView titleText,
                             NotesTextView emptyText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
        this.menuIcon = menuIcon;
        this.notesList = notesList;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }

    public static NotesListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation keeps attachToRoot false so the layout's own root comes back. attachToParent true
     * with a null parent throws at parent.addView.
     */
    public static NotesListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(2131492899, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only after the first four children are found. A root that is not a
     * RelativeLayout fails with ClassCastException only once those exist; an earlier miss throws
     * the missing-view exception instead.
     */
    public static NotesListBinding2 bind(View rootView) {
        int id;

        id = 2131296721;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = 2131296736;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon != null) {
                id = 2131296792;
                LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    id = 2131296808;
                    RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarLayout != null) {
                        // The root view is also exposed as the content layout.
                        RelativeLayout rootLayout = (RelativeLayout) rootView;

                        id = 2131297062;
                        RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
                        if (notesList != null) {
                            id = 2131297202;
                            NotesTextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = 2131297288;
                                NotesTextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                if (emptyText != null) {
                                    // rootLayout is passed twice, in the first and sixth
                                    // positions, which is how contentLayout ends up equal to the
                                    // root.
                                    return new NotesListBinding2(rootLayout, backIcon, menuIcon, emptyLayout,
                                            toolbarLayout, rootLayout, notesList, titleText, emptyText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root, the same object as contentLayout when built by bind. This method and the
     * public field are the only ways the class exposes it.
     */
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
