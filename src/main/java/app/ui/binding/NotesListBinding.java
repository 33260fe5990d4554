/*
 * Exposes the notes_list layout's root, two images, three containers, a recycler view and a
 * NotesTextView as typed fields. The one-argument inflate makes a detached tree, the
 * three-argument form may add it to a parent, and both end in bind. bind casts the root, resolves
 * seven children by ID in a fixed order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

import util.ViewFinder;

/**
 * Typed references to the notes_list layout views. rootView and relativeLayout2 are the same object, so
 * any change made through either field affects the other.
 */
public final class NotesListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Filled from the view with ID checker; the field names in this class do not follow the layout
   * IDs.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * Filled from the view with ID close.
   */
  @NonNull
  public final ImageView imageView1;

  /**
   * Filled from the view with ID main_menu.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Filled from the view with ID no_notes.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Filled from the view with ID permission.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotesTextView textView;

  public NotesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView2, @NonNull ImageView imageView1,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout1,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull NotesTextView textView) {
    this.rootView = rootView;
    this.relativeLayout2 = relativeLayout2;
    this.imageView2 = imageView2;
    this.imageView1 = imageView1;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree is added to parent at most once, by
    // the addView below; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.notes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout is also relativeLayout2.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // The root was cast before this first lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException even when every child exists; from here on id holds the view being
      // searched, so a break can report it.
      id = R.id.checker;
      ImageView checker = ViewFinder.findChildViewById(rootView, R.id.checker);
      if (checker == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewFinder.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.main_menu;
      RelativeLayout mainMenu = ViewFinder.findChildViewById(rootView, R.id.main_menu);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.no_notes;
      RelativeLayout noNotes = ViewFinder.findChildViewById(rootView, R.id.no_notes);
      if (noNotes == null) {
        break missingId;
      }

      id = R.id.permission;
      LinearLayout permission = ViewFinder.findChildViewById(rootView, R.id.permission);
      if (permission == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.notes_text_view;
      NotesTextView textView = ViewFinder.findChildViewById(rootView, R.id.notes_text_view);
      if (textView == null) {
        break missingId;
      }

      // relativeLayout2 is never looked up by ID, so it can never be reported as missing.
      return new NotesListBinding(relativeLayout, relativeLayout, checker, close, mainMenu, noNotes,
          permission, recyclerView, textView);
    }
    // getResourceName turns the recorded ID into its package:id/name string; code that handles a
    // missing view has to catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
