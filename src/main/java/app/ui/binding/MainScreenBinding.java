/*
 * Binds the main screen's view tree, which the caller must already have built and passed in, since
 * this class offers bind but no inflate. bind looks up eighteen child views by id in a fixed order
 * and casts the root to RelativeLayout. It then hands all of them to the constructor, which stores
 * them in final fields. Several fields are filled from ids whose names differ from the field
 * names, so the id used by each lookup is what ties a field to the layout. The root view fills two
 * fields.
 */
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

public final class MainScreenBinding {

    /**
     * Holds the same object as layoutBottom, because bind passes the cast root for both.
     */
    public final RelativeLayout root;

    /**
     * Filled from the headerLayout id.
     */
    public final LinearLayout adFrameMain;

    public final AppBarLayout appBarContent;

    /**
     * Filled from the logoImage id.
     */
    public final ImageView imageEmpty;

    /**
     * Filled from the barrier id; it is looked up like any other child view.
     */
    public final Barrier titleDivider;

    public final ConstraintLayout recyclerView;

    public final TextView titleText;

    /**
     * Filled from the iconLeft id.
     */
    public final ImageView menuIcon;

    /**
     * Filled from the iconRight id.
     */
    public final ImageView appModeImageView;

    /**
     * The root view itself cast to RelativeLayout, not a child found by id.
     */
    public final RelativeLayout layoutBottom;

    /**
     * Filled from the footerText id; it is one of three NotesTextView fields.
     */
    public final NotesTextView footerText;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    /**
     * Filled from the recyclerList id. It is the RecyclerView, unlike the field named
     * recyclerView, which is a ConstraintLayout.
     */
    public final RecyclerView rvFolders;

    public final SpeedDialView speedDial;

    public final Toolbar toolbarLayout;

    /**
     * Filled from the emptyText id.
     */
    public final NotesTextView txtNoHistory;

    /**
     * Filled from the summaryText id.
     */
    public final NotesTextView recentTitle;

    public final TextView hintText;

    /**
     * Stores its nineteen arguments as given and checks none of them. Three are LinearLayout,
     * three ImageView and three NotesTextView, so swapping two arguments of the same type still
     * compiles but binds the wrong views.
     */
    public MainScreenBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout adFrameMain,
            @NonNull AppBarLayout appBarContent,
            @NonNull ImageView imageEmpty,
            @NonNull Barrier titleDivider,
            @NonNull ConstraintLayout recyclerView,
            @NonNull TextView titleText,
            @NonNull ImageView menuIcon,
            @NonNull ImageView appModeImageView,
            @NonNull RelativeLayout layoutBottom,
            @NonNull NotesTextView footerText,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull RecyclerView rvFolders,
            @NonNull SpeedDialView speedDial,
            @NonNull Toolbar toolbarLayout,
            @NonNull NotesTextView txtNoHistory,
            @NonNull NotesTextView recentTitle,
            @NonNull TextView hintText) {
        this.root = root;
        this.adFrameMain = adFrameMain;
        this.appBarContent = appBarContent;
        this.imageEmpty = imageEmpty;
        this.titleDivider = titleDivider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.appModeImageView = appModeImageView;
        this.layoutBottom = layoutBottom;
        this.footerText = footerText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.rvFolders = rvFolders;
        this.speedDial = speedDial;
        this.toolbarLayout = toolbarLayout;
        this.txtNoHistory = txtNoHistory;
        this.recentTitle = recentTitle;
        this.hintText = hintText;
    }



    /**
     * Lookups follow the order below and stop at the first id not found. recyclerView comes from
     * R.id.mainContent and titleText from R.id.toolbarTitle, so changes in the layout must follow
     * those ids, not the field names.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress so the exception below can name it.
        int id;
        // A break leaves this block with id still set. For example, if headerLayout is found but
        // appBar is not, the message names appBar and the later lookups never run.
        missingId: {
            id = R.id.headerLayout;
            LinearLayout adFrameMain = ViewFinder.findChildViewById(rootView, id);
            if (adFrameMain == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBarContent = ViewFinder.findChildViewById(rootView, id);
            if (appBarContent == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView imageEmpty = ViewFinder.findChildViewById(rootView, id);
            if (imageEmpty == null) {
                break missingId;
            }

            id = R.id.barrier;
            // A Barrier has an id like any other view, so its lookup can fail and break out the
            // same way.
            Barrier titleDivider = ViewFinder.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.mainContent;
            ConstraintLayout recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.iconLeft;
            ImageView menuIcon = ViewFinder.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.iconRight;
            ImageView appModeImageView = ViewFinder.findChildViewById(rootView, id);
            if (appModeImageView == null) {
                break missingId;
            }

            // This cast runs after appModeImageView and before footerText. A root that is not a
            // RelativeLayout throws a ClassCastException here, so any later missing id goes
            // unreported.
            RelativeLayout layoutBottom = (RelativeLayout) rootView;

            // The lookups resume after the root cast, starting with the footer text.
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

            // Filled into rvFolders rather than into the field named recyclerView.
            id = R.id.recyclerList;
            RecyclerView rvFolders = ViewFinder.findChildViewById(rootView, id);
            if (rvFolders == null) {
                break missingId;
            }

            id = R.id.speedDial;
            SpeedDialView speedDial = ViewFinder.findChildViewById(rootView, id);
            if (speedDial == null) {
                break missingId;
            }

            // The toolbar is looked up after the app bar and the title, and it is checked
            // independently of them.
            id = R.id.toolbar;
            Toolbar toolbarLayout = ViewFinder.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            NotesTextView txtNoHistory = ViewFinder.findChildViewById(rootView, id);
            if (txtNoHistory == null) {
                break missingId;
            }

            id = R.id.summaryText;
            NotesTextView recentTitle = ViewFinder.findChildViewById(rootView, id);
            if (recentTitle == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return means all eighteen children and the
            // root cast have succeeded.
            id = R.id.hintText;
            TextView hintText = ViewFinder.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // layoutBottom is passed as both the first and the tenth argument, so the root and
            // layoutBottom fields hold the same RelativeLayout.
            return new MainScreenBinding(layoutBottom, adFrameMain, appBarContent, imageEmpty, titleDivider, recyclerView,
                    titleText, menuIcon, appModeImageView, layoutBottom, footerText, leftPanel, rightPanel, rvFolders, speedDial,
                    toolbarLayout, txtNoHistory, recentTitle, hintText);
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
