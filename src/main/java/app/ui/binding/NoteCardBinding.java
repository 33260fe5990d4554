/*
 * Gives the note_card layout's date text, icon, card and note text as typed fields. inflate
 * creates the view tree and passes its root to bind, which resolves the four children in a fixed
 * order. The binding is built only once all four are found; the first absent one aborts with an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.MyCardView;

import util.ViewFinder;

public final class NoteCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateCreate;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MyCardView noteCard;

  @NonNull
  public final MaterialTextView noteText;

  public NoteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateCreate, @NonNull AppCompatImageView icon,
      @NonNull MyCardView noteCard, @NonNull MaterialTextView noteText) {
    this.rootView = rootView;
    this.dateCreate = dateCreate;
    this.icon = icon;
    this.noteCard = noteCard;
    this.noteText = noteText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; for example, if date_create and icon resolve but note_card does not, the message
    // ends with note_card's name in the package:id/name form that getResourceName returns.
    missingId: {
      id = R.id.date_create;
      MaterialTextView dateCreate = ViewFinder.findChildViewById(rootView, R.id.date_create);
      if (dateCreate == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewFinder.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.note_card;
      MyCardView noteCard = ViewFinder.findChildViewById(rootView, R.id.note_card);
      if (noteCard == null) {
        break missingId;
      }

      id = R.id.note_text;
      MaterialTextView noteText = ViewFinder.findChildViewById(rootView, R.id.note_text);
      if (noteText == null) {
        break missingId;
      }

      // This is the only exit that returns a binding, and the root cast comes after all four
      // lookups.
      return new NoteCardBinding((ConstraintLayout) rootView, dateCreate, icon, noteCard, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
