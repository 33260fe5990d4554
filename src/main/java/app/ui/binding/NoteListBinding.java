/*
 * Wraps the required views of another inflated layout, including a RecyclerView, so callers can
 * use them through typed fields. inflate builds the tree from a fixed layout resource and passes
 * the root to bind. bind searches for each child in a fixed order and, when all are found,
 * constructs the binding; the first missing child ends in an exception naming its resource ID. The
 * root view fills two fields, rootLayout and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.AdsTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

public final class NoteListBinding {
    /**
     * Holds the root passed to bind; contentLayout refers to the same object.
     */
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    /**
     * Not found by ID: bind stores the root view itself here, so it is always the same object as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final NotesTextView titleText;
    @NonNull
    public final NotesTextView tvMessage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout layoutDelete;
    @NonNull
    public final AdsTextView bannerContainer;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final RelativeLayout toolbarLayout;



    /**
     * Assigns each argument with no checks; bind passes the same object for rootLayout and
     * contentLayout, and every other argument only after a null check.
     */
    public NoteListBinding(RelativeLayout rootLayout, LinearLayout headerLayout,
                            RelativeLayout toolbarLayout, ImageView backIcon, LinearLayout layoutDelete,
                            RelativeLayout emptyLayout,RelativeLayout contentLayout, RecyclerView rvHistory,
                            NotesTextView titleText, NotesTextView tvMessage, AdsTextView bannerContainer) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.backIcon = backIcon;
        this.layoutDelete = layoutDelete;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.rvHistory = rvHistory;
        this.titleText = titleText;
        this.tvMessage = tvMessage;
        this.bannerContainer = bannerContainer;
    }


    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, leaving the root unattached.
     */
    public static NoteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Passes false as the inflater's attach flag so that the new root, not parent, is returned and
     * bound. With attachToParent true, the root is added through addView, which throws
     * NullPointerException if parent is null.
     */
    public static NoteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492907, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Stores each ID in id before searching, so the first null result skips the remaining searches
     * and leaves id naming the missing view. For example, a missing backIcon leaves id at the
     * value set just before its search.
     */
    public static NoteListBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131296389;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131296389);
            if (headerLayout != null) {
                id = 2131296616;
                RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, 2131296616);
                if (toolbarLayout != null) {
                    id = 2131296721;
                    ImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296721);
                    if (backIcon != null) {
                        id = 2131296792;
                        LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, 2131296792);
                        if (layoutDelete != null) {
                            id = 2131296808;
                            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, 2131296808);
                            if (emptyLayout != null ) {
                                // The root is cast here, so a root that is not a RelativeLayout
                                // throws ClassCastException before rvHistory and the later views
                                // are searched, while id still holds the emptyLayout ID.
                                RelativeLayout contentLayout = (RelativeLayout) rootView;
                                id = 2131297062;
                                RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, 2131297062);
                                if (rvHistory != null) {
                                    id = 2131297202;
                                    NotesTextView titleText = ViewBindings.findChildViewById(rootView, 2131297202);
                                    if (titleText != null) {
                                        id = 2131297288;
                                        NotesTextView tvMessage = ViewBindings.findChildViewById(rootView, 2131297288);
                                        if (tvMessage != null) {
                                            id = 2131297316;
                                            AdsTextView bannerContainer = ViewBindings.findChildViewById(rootView, 2131297316);
                                            if (bannerContainer != null) {
                                                // contentLayout, which is the cast root, is passed
                                                // both as the root and as contentLayout.
                                                return new NoteListBinding(contentLayout, headerLayout,
                                                        toolbarLayout, backIcon,  layoutDelete, emptyLayout,contentLayout,
                                                        rvHistory, titleText, tvMessage, bannerContainer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a search returned null; success returns above.
            break missingId;
        }
        // Turns the numeric ID into its resource name; the local shares the block label's name,
        // which Java allows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
