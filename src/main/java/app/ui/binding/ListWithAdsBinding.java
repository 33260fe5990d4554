/*
 * Binds a fixed list screen. inflate inflates the layout and passes its root to bind, and bind
 * finds nine required children by ID, throwing NullPointerException for the first one it cannot
 * find. The root itself must be a RelativeLayout and is stored twice, as rootView and as
 * mainLayout. The result is an immutable set of view references.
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

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.AdsTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

public final class ListWithAdsBinding {

    public final LinearLayout headerLayout;
    public final AdsTextView adText;
    public final LinearLayout bottomBar;
    public final NotesTextView dateText;
    public final RelativeLayout emptyLayout;
    public final ImageView addImage;
    public final RelativeLayout mainLayout;
    public final RecyclerView notesList;
    public final RelativeLayout searchLayout;
    public final NotesTextView headerTitle;
    /**
     * Same object as mainLayout when built by bind; getRoot returns it.
     */
    public final RelativeLayout rootView;

    /**
     * The parameter order differs from the field order, so callers must follow this signature, not
     * the field list. bind passes the root as both rootView and mainLayout.
     */
    public ListWithAdsBinding(RelativeLayout rootView, LinearLayout headerLayout, RelativeLayout emptyLayout,
                              ImageView addImage, LinearLayout bottomBar, RelativeLayout searchLayout,
                              RelativeLayout mainLayout, RecyclerView notesList, NotesTextView headerTitle,
                              NotesTextView dateText, AdsTextView adText) {
        // Assignments are unchecked, so nulls passed directly rather than through bind are stored
        // as they are. headerTitle and dateText are neighbouring NotesTextView parameters, so
        // swapping them compiles.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.addImage = addImage;
        this.bottomBar = bottomBar;
        this.mainLayout = mainLayout;
        this.emptyLayout = emptyLayout;
        this.notesList = notesList;
        this.searchLayout = searchLayout;
        this.headerTitle = headerTitle;
        this.dateText = dateText;
        this.adText = adText;
    }

    public static ListWithAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root gets matching layout params. Adding is
     * done afterwards by hand, so attachToParent true with a null parent throws at parent.addView.
     */
    public static ListWithAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492896, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nine lookups in a nested chain; when the throw is reached, id holds the ID of the
     * lookup that failed. The root is cast to RelativeLayout twice, once after searchLayout is
     * found and again at the return, and both casts give the same object. A root of another class
     * fails with ClassCastException at the first cast, once the first five children exist.
     */
    public static ListWithAdsBinding bind(View rootView) {
        int id;

        id = 2131296389;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = 2131296616;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                id = 2131296721;
                ImageView addImage = ViewBindings.findChildViewById(rootView, id);
                if (addImage != null) {
                    id = 2131296792;
                    LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                    if (bottomBar != null) {
                        id = 2131296808;
                        RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
                        if (searchLayout != null) {
                            // The root view is also exposed as the content layout.
                            RelativeLayout mainLayout = (RelativeLayout) rootView;

                            // Example: with every view present except dateText, the checks pass
                            // through headerTitle and id is set to dateText's ID. That lookup
                            // returns null, and control drops to the throw naming dateText.
                            id = 2131297062;
                            RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
                            if (notesList != null) {
                                id = 2131297202;
                                NotesTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
                                if (headerTitle != null) {
                                    id = 2131297288;
                                    NotesTextView dateText = ViewBindings.findChildViewById(rootView, id);
                                    if (dateText != null) {
                                        id = 2131297316;
                                        // Typed AdsTextView, so a view under this ID that is not
                                        // an AdsTextView fails here with ClassCastException rather
                                        // than the missing-view exception.
                                        AdsTextView adText = ViewBindings.findChildViewById(rootView, id);
                                        if (adText != null) {
                                            return new ListWithAdsBinding((RelativeLayout) rootView, headerLayout, emptyLayout,
                                                    addImage, bottomBar, searchLayout, mainLayout, notesList, headerTitle, dateText, adText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName throws Resources.NotFoundException
        // instead if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same RelativeLayout held in mainLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
