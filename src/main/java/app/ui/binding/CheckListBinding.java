/*
 * Gives typed access to the check_list layout: its ConstraintLayout root, the title field, the
 * checklist RecyclerView, the add button and the speech image. inflate creates the view tree and
 * hands it to bind, while bind alone wraps a tree inflated elsewhere. Either way every field is
 * filled, or construction fails. Lookups run in field order and stop at the first missing view, so
 * exactly one id is reported when any are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the check_list views (the checklist page).
 */
public final class CheckListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtNoteTitle;

  @NonNull
  public final RecyclerView rvChecklist;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final AppCompatImageView btnSpeech;

  public CheckListBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText edtNoteTitle, @NonNull RecyclerView rvChecklist, @NonNull MaterialButton btnAdd, @NonNull AppCompatImageView btnSpeech) {
    this.rootView = rootView;
    this.edtNoteTitle = edtNoteTitle;
    this.rvChecklist = rvChecklist;
    this.btnAdd = btnAdd;
    this.btnSpeech = btnSpeech;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned view the layout root
    // rather than the parent. A null parent with attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtNoteTitle;
      TextInputEditText edtNoteTitle = ViewFinder.findChildViewById(rootView, id);
      if (edtNoteTitle == null) {
        break missingId;
      }

      id = R.id.rvChecklist;
      RecyclerView rvChecklist = ViewFinder.findChildViewById(rootView, id);
      if (rvChecklist == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewFinder.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSpeech;
      AppCompatImageView btnSpeech = ViewFinder.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      // The cast assumes that the layout root is a ConstraintLayout. Binding any other root view
      // throws ClassCastException here, even when all four children were found.
      return new CheckListBinding((ConstraintLayout) rootView, edtNoteTitle, rvChecklist, btnAdd, btnSpeech);
    }
    // Reached only through one of the breaks above. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
