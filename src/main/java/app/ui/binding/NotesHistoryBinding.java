/*
 * Wraps the notes_history layout as a ConstraintLayout root and five required children: a search
 * field, a filter card, a RecyclerView, a no-data text and a floating add button. A caller gets an
 * instance from inflate, which inflates and then delegates, or from bind on a tree it already
 * holds. bind resolves the children in a fixed order and stops at the first one missing. It
 * reports that one by resource name in a NullPointerException, so a returned instance has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the notes_history views (the saved-items page).
 */
public final class NotesHistoryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final MaterialCardView mcvFilterOnList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvNoDataFound;

  @NonNull
  public final FloatingActionButton addNoteButton;

  /**
   * Plain field assignment; nothing checks that the views come from the same inflated tree, which
   * only bind guarantees.
   */
  public NotesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchEditText,
      @NonNull MaterialCardView mcvFilterOnList,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvNoDataFound,
      @NonNull FloatingActionButton addNoteButton) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.mcvFilterOnList = mcvFilterOnList;
    this.recyclerView = recyclerView;
    this.tvNoDataFound = tvNoDataFound;
    this.addNoteButton = addNoteButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation; the root stays unattached and its parent-dependent layout
    // params are not resolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the root is added by hand on
    // the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notes_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor call. It lands on the error path
    // with id still holding the ID that failed. For example, if tvNoDataFound and addNoteButton
    // are both absent, only R.id.tvNoDataFound is reported.
    missingId: {
      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewFinder.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.mcvFilterOnList;
      MaterialCardView mcvFilterOnList = ViewFinder.findChildViewById(rootView, id);
      if (mcvFilterOnList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      MaterialTextView tvNoDataFound = ViewFinder.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.addNoteButton;
      FloatingActionButton addNoteButton = ViewFinder.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new NotesHistoryBinding((ConstraintLayout) rootView, searchEditText, mcvFilterOnList, recyclerView, tvNoDataFound, addNoteButton);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
