package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

import util.ViewFinder;

/**
 * Binding for the main screen layout. It has no inflate or getRoot methods and only binds an
 * existing hierarchy, so the root is read through the root field.
 */
public final class MainScreenBinding {

    /**
     * This is the same object as layoutBottom, because bind passes the cast root view for both.
     */
    public final RelativeLayout root;

    public final LinearLayout headerLayout;

    public final AppBarLayout appBar;

    public final ImageView logoImage;

    public final Barrier barrier;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    /**
     * This is not a child lookup but the root view itself, cast to RelativeLayout.
     */
    public final RelativeLayout layoutBottom;

    public final NotesTextView footerText;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final RecyclerView recyclerList;

    public final SpeedDialView speedDial;

    public final Toolbar toolbar;

    public final NotesTextView emptyText;

    public final NotesTextView summaryText;

    public final TextView hintText;

    public MainScreenBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView logoImage,
            @NonNull Barrier barrier,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight,
            @NonNull RelativeLayout layoutBottom,
            @NonNull NotesTextView footerText,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull RecyclerView recyclerList,
            @NonNull SpeedDialView speedDial,
            @NonNull Toolbar toolbar,
            @NonNull NotesTextView emptyText,
            @NonNull NotesTextView summaryText,
            @NonNull TextView hintText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.appBar = appBar;
        this.logoImage = logoImage;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.layoutBottom = layoutBottom;
        this.footerText = footerText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerList = recyclerList;
        this.speedDial = speedDial;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.summaryText = summaryText;
        this.hintText = hintText;
    }



    /**
     * Lookups follow the order below and stop at the first id not found. contentLayout comes from
     * R.id.mainContent and titleText from R.id.toolbarTitle, so changes in the layout must follow
     * those ids, not the field names.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewFinder.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewFinder.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.mainContent;
            ConstraintLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.iconLeft;
            ImageView iconLeft = ViewFinder.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.iconRight;
            ImageView iconRight = ViewFinder.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            // This cast runs after iconRight and before footerText. A root that is not a
            // RelativeLayout throws a ClassCastException here, so any later missing id goes
            // unreported.
            RelativeLayout layoutBottom = (RelativeLayout) rootView;

            id = R.id.footerText;
            NotesTextView footerText = ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewFinder.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewFinder.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewFinder.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.speedDial;
            SpeedDialView speedDial = ViewFinder.findChildViewById(rootView, id);
            if (speedDial == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.emptyText;
            NotesTextView emptyText = ViewFinder.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.summaryText;
            NotesTextView summaryText = ViewFinder.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewFinder.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // layoutBottom fills both the root and the layoutBottom slot.
            return new MainScreenBinding(layoutBottom, headerLayout, appBar, logoImage, barrier, contentLayout,
                    titleText, iconLeft, iconRight, layoutBottom, footerText, leftPanel, rightPanel, recyclerList, speedDial,
                    toolbar, emptyText, summaryText, hintText);
        }
        // The failure is a NullPointerException carrying the resource name of the first id not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
