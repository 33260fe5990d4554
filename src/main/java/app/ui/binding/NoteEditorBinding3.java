/*
 * Binds the note_editor layout, whose root is a RelativeLayout holding a header, a line-ruled edit
 * text, six icons, seven RelativeLayout rows, seven texts and a spinner. inflate builds the tree
 * and hands the root to bind. bind runs twenty-seven lookups by id in the same order as the
 * constructor's parameters, stops at the first one that returns null, and throws with that id's
 * name. Only after every lookup succeeds does bind cast the root. The root then fills both the
 * root and rootContainer fields.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.LineEditText;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

import util.ViewFinder;

public final class NoteEditorBinding3 {
    /**
     * The same object as rootContainer; getRoot() returns this one.
     */
    public final RelativeLayout root;

    public final LinearLayout headerLayout;

    public final LinearLayout layoutMiddle;

    public final RelativeLayout layoutTop;

    /**
     * Typed as the custom LineEditText and found under the editText id.
     */
    public final LineEditText editText;

    public final LinearLayout layoutBody;

    public final NotesTextView textFirst;

    /**
     * The six icon fields all have the type ImageView, so only their ids tell them apart in bind.
     */
    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final ImageView iconFourth;

    public final ImageView iconFifth;

    public final ImageView iconSixth;

    /**
     * layoutFirst through layoutSeventh are RelativeLayout fields found by their own ids.
     * layoutMiddle, layoutBody and layoutBottom are LinearLayout instead.
     */
    public final RelativeLayout layoutFirst;

    public final RelativeLayout layoutSecond;

    public final RelativeLayout layoutThird;

    public final RelativeLayout layoutFourth;

    public final RelativeLayout layoutFifth;

    public final NotesTextView textSecond;

    public final RelativeLayout layoutSixth;

    public final NotesTextView textThird;

    /**
     * The only spinner in the layout, found under the spinner id.
     */
    public final AppCompatSpinner spinner;

    public final LinearLayout layoutBottom;

    public final NotesTextView textFourth;

    public final RelativeLayout layoutSeventh;

    public final NotesTextView textFifth;

    public final NotesTextView textSixth;

    /**
     * A plain TextView, while textFirst through textSixth are NotesTextView.
     */
    public final TextView textSeventh;

    /**
     * Holds the same view as root; bind passes the cast root for both.
     */
    public final RelativeLayout rootContainer;

    /**
     * Takes twenty-nine views and stores each in the field of the same name without checks. Many
     * arguments share a type, such as six ImageView and six NotesTextView, so a swapped pair
     * compiles but binds the wrong views.
     */
    public NoteEditorBinding3(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout layoutMiddle,
            @NonNull RelativeLayout layoutTop,
            @NonNull LineEditText editText,
            @NonNull LinearLayout layoutBody,
            @NonNull NotesTextView textFirst,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull ImageView iconFourth,
            @NonNull ImageView iconFifth,
            @NonNull ImageView iconSixth,
            @NonNull RelativeLayout layoutFirst,
            @NonNull RelativeLayout layoutSecond,
            @NonNull RelativeLayout layoutThird,
            @NonNull RelativeLayout layoutFourth,
            @NonNull RelativeLayout layoutFifth,
            @NonNull NotesTextView textSecond,
            @NonNull RelativeLayout layoutSixth,
            @NonNull NotesTextView textThird,
            @NonNull AppCompatSpinner spinner,
            @NonNull LinearLayout layoutBottom,
            @NonNull NotesTextView textFourth,
            @NonNull RelativeLayout layoutSeventh,
            @NonNull NotesTextView textFifth,
            @NonNull NotesTextView textSixth,
            @NonNull TextView textSeventh,
            @NonNull RelativeLayout rootContainer) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.layoutMiddle = layoutMiddle;
        this.layoutTop = layoutTop;
        this.editText = editText;
        this.layoutBody = layoutBody;
        this.textFirst = textFirst;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.textSecond = textSecond;
        this.layoutSixth = layoutSixth;
        this.textThird = textThird;
        this.spinner = spinner;
        this.layoutBottom = layoutBottom;
        this.textFourth = textFourth;
        this.layoutSeventh = layoutSeventh;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoteEditorBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteEditorBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only shapes layout params. Attaching is done by hand below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.note_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteEditorBinding3 bind(@NonNull View rootView) {
        // Set before each lookup so that a break carries the id that failed.
        int id;
        // Any null lookup jumps past the return to the throw. For example, if iconFourth is
        // absent, nine lookups succeed, the tenth fails, the message names iconFourth, and the
        // other seventeen are never tried.
        missingId: {
            // The header is the first lookup, so when several ids are absent, the message reports
            // it ahead of the rest.
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewFinder.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.layoutMiddle;
            LinearLayout layoutMiddle = ViewFinder.findChildViewById(rootView, id);
            if (layoutMiddle == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            RelativeLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.editText;
            LineEditText editText = ViewFinder.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.layoutBody;
            LinearLayout layoutBody = ViewFinder.findChildViewById(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = R.id.textFirst;
            NotesTextView textFirst = ViewFinder.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            // The icons are looked up first to sixth, ahead of all the row layouts.
            id = R.id.iconFirst;
            ImageView iconFirst = ViewFinder.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.iconSecond;
            ImageView iconSecond = ViewFinder.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.iconThird;
            ImageView iconThird = ViewFinder.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = R.id.iconFourth;
            ImageView iconFourth = ViewFinder.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = R.id.iconFifth;
            ImageView iconFifth = ViewFinder.findChildViewById(rootView, id);
            if (iconFifth == null) {
                break missingId;
            }

            id = R.id.iconSixth;
            ImageView iconSixth = ViewFinder.findChildViewById(rootView, id);
            if (iconSixth == null) {
                break missingId;
            }

            // layoutFirst through layoutFifth come in one run. layoutSixth and layoutSeventh come
            // later, interleaved with the texts.
            id = R.id.layoutFirst;
            RelativeLayout layoutFirst = ViewFinder.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.layoutSecond;
            RelativeLayout layoutSecond = ViewFinder.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.layoutThird;
            RelativeLayout layoutThird = ViewFinder.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = R.id.layoutFourth;
            RelativeLayout layoutFourth = ViewFinder.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = R.id.layoutFifth;
            RelativeLayout layoutFifth = ViewFinder.findChildViewById(rootView, id);
            if (layoutFifth == null) {
                break missingId;
            }

            // From here the order mixes texts, layouts and the spinner to match the constructor:
            // textSecond, layoutSixth, textThird, spinner, layoutBottom, textFourth,
            // layoutSeventh, textFifth, textSixth and textSeventh.
            id = R.id.textSecond;
            NotesTextView textSecond = ViewFinder.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.layoutSixth;
            RelativeLayout layoutSixth = ViewFinder.findChildViewById(rootView, id);
            if (layoutSixth == null) {
                break missingId;
            }

            id = R.id.textThird;
            NotesTextView textThird = ViewFinder.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            // The spinner's lookup fails like any other if its id is absent.
            id = R.id.spinner;
            AppCompatSpinner spinner = ViewFinder.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.textFourth;
            NotesTextView textFourth = ViewFinder.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = R.id.layoutSeventh;
            RelativeLayout layoutSeventh = ViewFinder.findChildViewById(rootView, id);
            if (layoutSeventh == null) {
                break missingId;
            }

            id = R.id.textFifth;
            NotesTextView textFifth = ViewFinder.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            id = R.id.textSixth;
            NotesTextView textSixth = ViewFinder.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            // The twenty-seventh and last lookup; past it, every child has been found.
            id = R.id.textSeventh;
            TextView textSeventh = ViewFinder.findChildViewById(rootView, id);
            if (textSeventh == null) {
                break missingId;
            }

            // The cast comes after all the lookups, so an absent id is always reported before a
            // root of the wrong type can throw ClassCastException.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            // rootContainer is passed as both the first and the last argument, so root and
            // rootContainer refer to the same view.
            return new NoteEditorBinding3(rootContainer, headerLayout, layoutMiddle, layoutTop, editText, layoutBody,
                    textFirst, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth, layoutFirst,
                    layoutSecond, layoutThird, layoutFourth, layoutFifth, textSecond, layoutSixth, textThird, spinner,
                    layoutBottom, textFourth, layoutSeventh, textFifth, textSixth, textSeventh, rootContainer);
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
