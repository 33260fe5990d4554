/*
 * Gives code typed, ready-made references to every required view of one inflated layout, so the
 * views are located once instead of on each use. The two inflate methods build the view tree from
 * a fixed layout resource and hand its root to bind. bind searches for each child by ID in a fixed
 * order and stops at the first one that is absent. When all searches succeed, bind passes the root
 * and the children to the constructor, which stores them in final fields; otherwise bind throws
 * with the resource name of the missing ID. The object holds no other state and never changes
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.AdsTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

/**
 * All fields are final and assigned once, so the references reflect the tree as it was when bind
 * ran; views added or replaced later are not picked up.
 */
public final class NoteDetailBinding {
    @NonNull
    public final ImageView ivToCopy;
    /**
     * Not found by ID like the others: bind casts rootView itself to RelativeLayout and stores it
     * here.
     */
    public final RelativeLayout rootLayout;
    @NonNull
    public final NotesTextView bodyText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final NotesTextView dateText;
    @NonNull
    public final RelativeLayout datePanel;
    @NonNull
    public final RelativeLayout deletePanel;
    @NonNull
    public final NotesTextView labelText;
    @NonNull
    public final ImageView ivFromLanguageFlag;
    @NonNull
    public final ImageView ivToSpeak;
    @NonNull
    public final ImageView ivToShare;
    @NonNull
    public final ImageView ivToLanguageFlag;
    @NonNull
    public final ImageView ivToDelete;
    /**
     * Typed as a plain TextView, and bind searches with that same type, so any TextView at that ID
     * is accepted, unlike the NotesTextView fields.
     */
    @NonNull
    public final TextView counterText;
    @NonNull
    public final RelativeLayout timePanel;
    @NonNull
    public final RelativeLayout repeatPanel;

    @NonNull
    public final RelativeLayout restorePanel;

    @NonNull
    public final NotesTextView timeText;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final RelativeLayout exportPanel;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final NotesTextView titleText;
    /**
     * bind assigns the found view to an AdsTextView local, so a view of another class at that ID
     * makes bind throw ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final AdsTextView adBanner;
    @NonNull
    public final RelativeLayout itemPanel;
    @NonNull
    public final RelativeLayout pinPanel;
    @NonNull
    public final RelativeLayout sharePanel;

    /**
     * Stores each argument unchanged and checks none of them; the non-null promise on the fields
     * holds only when the arguments come from bind, which tests each one before this call. The
     * parameter order differs from the field declaration order, so callers must follow the
     * parameter list, not the fields.
     */
    public NoteDetailBinding(RelativeLayout rootLayout, LinearLayout headerLayout, NotesTextView titleText,
                              RelativeLayout toolbarLayout, ImageView backIcon, ImageView ivFromLanguageFlag,
                              ImageView ivToLanguageFlag, ImageView ivToCopy, ImageView ivToDelete, ImageView ivToShare,
                              ImageView ivToSpeak, RelativeLayout itemPanel, RelativeLayout datePanel,
                              RelativeLayout timePanel, RelativeLayout repeatPanel, RelativeLayout pinPanel,
                              RelativeLayout sharePanel, RelativeLayout exportPanel, RelativeLayout deletePanel,
                              RelativeLayout restorePanel, NotesTextView bodyText, TextView counterText,
                              NotesTextView dateText, NotesTextView timeText, NotesTextView labelText, AdsTextView adBanner) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.backIcon = backIcon;
        this.ivFromLanguageFlag = ivFromLanguageFlag;
        this.ivToLanguageFlag = ivToLanguageFlag;
        this.ivToCopy = ivToCopy;
        this.ivToDelete = ivToDelete;
        this.ivToShare = ivToShare;
        this.ivToSpeak = ivToSpeak;
        this.itemPanel = itemPanel;
        this.datePanel = datePanel;
        this.timePanel = timePanel;
        this.repeatPanel = repeatPanel;
        this.pinPanel = pinPanel;
        this.sharePanel = sharePanel;
        this.exportPanel = exportPanel;
        this.deletePanel = deletePanel;
        this.restorePanel = restorePanel;
        this.bodyText = bodyText;
        this.counterText = counterText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.adBanner = adBanner;
    }

    /**
     * Returns the same RelativeLayout that bind received as rootView, the top of the tree that
     * contains every other view held here.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the returned root is not attached anywhere and no parent turns
     * its XML layout attributes into layout parameters.
     */
    @NonNull
    public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false as the inflater's attach flag, so a given parent only supplies layout
     * parameters for the root, and the inflater returns the new root rather than the parent.
     * Attaching is then done by an explicit addView, which keeps bind working on the layout's own
     * root in both cases.
     */
    @NonNull
    public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The integer is the layout resource ID; the IDs searched in bind must exist in that
        // layout.
        View root = inflater.inflate(2131492906, parent, false);
        // With attachToParent true, parent must be non-null; a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a required child is missing, the root is already a
        // child of parent at the moment the exception is thrown.
        return bind(root);
    }

    /**
     * Builds a binding from a root that is already inflated; the root must be a RelativeLayout
     * that contains every required child. Each step stores the next ID in id and then searches. A
     * null result skips all later searches and leads to the throw below with that ID. For example,
     * if the header lookup succeeds but the title lookup returns null, id still holds the value
     * set just before the title search, so the message names that view and none after it are
     * searched.
     */
    @NonNull
    public static NoteDetailBinding bind(@NonNull View rootView) {
        // Always assigned before each search, so after the labeled block it holds the ID of the
        // first lookup that returned null.
        int id;
        // The labeled block gives every failed lookup one shared exit: success returns from
        // inside, and any null falls through to the break.
        missingId: {
            id = 2131296389;
            // findChildViewById returns null when no view with this ID lies under rootView. Its
            // generic result is assigned to a typed local, so a view of the wrong class throws
            // ClassCastException here rather than giving null.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131296389);
            if (headerLayout != null) {
                id = 2131296602;
                NotesTextView titleText = ViewBindings.findChildViewById(rootView, 2131296602);
                if (titleText != null) {
                    id = 2131296616;
                    RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, 2131296616);
                    if (toolbarLayout != null) {
                        id = 2131296721;
                        ImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296721);
                        if (backIcon != null) {
                            id = 2131296749;
                            ImageView ivFromLanguageFlag = ViewBindings.findChildViewById(rootView, 2131296749);
                            if (ivFromLanguageFlag != null) {
                                id = 2131296775;
                                ImageView ivToLanguageFlag = ViewBindings.findChildViewById(rootView, 2131296775);
                                if (ivToLanguageFlag != null) {
                                    id = 2131296776;
                                    ImageView ivToCopy = ViewBindings.findChildViewById(rootView, 2131296776);
                                    if (ivToCopy != null) {
                                        id = 2131296778;
                                        ImageView ivToDelete = ViewBindings.findChildViewById(rootView, 2131296778);
                                        if (ivToDelete != null) {
                                            id = 2131296779;
                                            ImageView ivToShare = ViewBindings.findChildViewById(rootView, 2131296779);
                                            if (ivToShare != null) {
                                                id = 2131296780;
                                                ImageView ivToSpeak = ViewBindings.findChildViewById(rootView, 2131296780);
                                                if (ivToSpeak != null) {
                                                    id = 2131296794;
                                                    RelativeLayout itemPanel = ViewBindings.findChildViewById(rootView, 2131296794);
                                                    if (itemPanel != null) {
                                                        id = 2131296802;
                                                        RelativeLayout datePanel = ViewBindings.findChildViewById(rootView, 2131296802);
                                                        if (datePanel != null) {
                                                            id = 2131296804;
                                                            RelativeLayout timePanel = ViewBindings.findChildViewById(rootView, 2131296804);
                                                            if (timePanel != null) {
                                                                id = 2131296805;
                                                                RelativeLayout repeatPanel = ViewBindings.findChildViewById(rootView, 2131296805);
                                                                if (repeatPanel != null) {
                                                                    id = 2131296806;
                                                                    RelativeLayout pinPanel = ViewBindings.findChildViewById(rootView, 2131296806);
                                                                    if (pinPanel != null) {
                                                                        id = 2131296807;
                                                                        RelativeLayout sharePanel = ViewBindings.findChildViewById(rootView, 2131296807);
                                                                        if (sharePanel != null) {
                                                                            id = 2131296808;
                                                                            RelativeLayout exportPanel = ViewBindings.findChildViewById(rootView, 2131296808);
                                                                            if (exportPanel != null) {
                                                                                id = 2131297045;
                                                                                RelativeLayout deletePanel = ViewBindings.findChildViewById(rootView, 2131297045);
                                                                                if (deletePanel != null) {
                                                                                    id = 2131297049;
                                                                                    RelativeLayout restorePanel = ViewBindings.findChildViewById(rootView, 2131297049);
                                                                                    if (restorePanel != null) {
                                                                                        id = 2131297202;
                                                                                        NotesTextView bodyText = ViewBindings.findChildViewById(rootView, 2131297202);
                                                                                        if (bodyText != null) {
                                                                                            id = 2131297226;
                                                                                            TextView counterText = ViewBindings.findChildViewById(rootView, 2131297226);
                                                                                            if (counterText != null) {
                                                                                                id = 2131297274;
                                                                                                NotesTextView dateText = ViewBindings.findChildViewById(rootView, 2131297274);
                                                                                                if (dateText != null) {
                                                                                                    id = 2131297299;
                                                                                                    NotesTextView timeText = ViewBindings.findChildViewById(rootView, 2131297299);
                                                                                                    if (timeText != null) {
                                                                                                        id = 2131297313;
                                                                                                        NotesTextView labelText = ViewBindings.findChildViewById(rootView, 2131297313);
                                                                                                        if (labelText != null) {
                                                                                                            id = 2131297316;
                                                                                                            AdsTextView adBanner = ViewBindings.findChildViewById(rootView, 2131297316);
                                                                                                            if (adBanner != null) {
                                                                                                                // The root is cast here, not looked up; a root that
                                                                                                                // is not a RelativeLayout throws ClassCastException
                                                                                                                // even though all children were found.
                                                                                                                return new NoteDetailBinding((RelativeLayout) rootView, headerLayout, titleText,
                                                                                                                        toolbarLayout, backIcon, ivFromLanguageFlag, ivToLanguageFlag, ivToCopy, ivToDelete, ivToShare, ivToSpeak,
                                                                                                                        itemPanel, datePanel, timePanel, repeatPanel, pinPanel, sharePanel, exportPanel,
                                                                                                                        deletePanel, restorePanel, bodyText, counterText, dateText, timeText, labelText, adBanner);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null, because the path on which every lookup
            // succeeds returns above.
            break missingId;
        }
        // Turns the numeric ID into its resource name so the message is readable. This local
        // reuses the label's name, which Java allows because labels and variables live in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException; its message is the fixed prefix
        // followed by the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
