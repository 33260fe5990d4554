/*
 * Binds the views of a note-editor layout to named final fields. The two inflate overloads build
 * the tree from a fixed layout resource and hand its root to bind. bind resolves twenty-nine
 * children by id in a fixed sequence and treats the root itself as the content layout. Only after
 * every lookup succeeds does it call the constructor, passing the root twice along with the found
 * children, so each field of a constructed binding is non-null. Nothing is cached or shared
 * between instances; each call to bind performs a fresh set of lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesEditText;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

import util.ViewFinder;

public final class NoteEditorBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; contentLayout refers to this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ImageView colorIcon;

  /**
   * Not found by id: bind assigns the root view here, so contentLayout and root always refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final RelativeLayout layoutTranslate;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView speakCircle;

  /**
   * The option-row fields are declared in name order, which puts optionRow10 between optionRow1
   * and optionRow2. Their number suffix matches the order in which bind looks them up and passes
   * them, not their position here.
   */
  @NonNull
  public final RelativeLayout optionRow1;

  @NonNull
  public final RelativeLayout optionRow10;

  @NonNull
  public final RelativeLayout optionRow2;

  @NonNull
  public final RelativeLayout optionRow3;

  @NonNull
  public final RelativeLayout optionRow4;

  @NonNull
  public final RelativeLayout optionRow5;

  @NonNull
  public final RelativeLayout optionRow6;

  @NonNull
  public final RelativeLayout optionRow7;

  @NonNull
  public final RelativeLayout optionRow8;

  @NonNull
  public final RelativeLayout optionRow9;

  @NonNull
  public final NotesEditText etText;

  @NonNull
  public final ImageView ivToSpeak;

  @NonNull
  public final NotesTextView titleText;

  @NonNull
  public final ImageView colorIconImage;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView starCircle;

  @NonNull
  public final NotesTextView subtitleText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView starIcon;

  /**
   * Copies every argument into its field as given. With twelve ImageView, eleven RelativeLayout
   * and two NotesTextView parameters, the compiler cannot catch two same-typed arguments swapped
   * in bind. A swap would compile and quietly wire, for example, shareIcon to the wrong view.
   */
  public NoteEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView colorIcon,
      @NonNull ImageView deleteIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull NotesEditText etText, @NonNull ImageView editIcon,
      @NonNull ImageView imageView, @NonNull ImageView ivSend, @NonNull ImageView speakCircle,
      @NonNull ImageView ivToSpeak, @NonNull ImageView colorIconImage, @NonNull ImageView pinIcon,
      @NonNull ImageView starCircle, @NonNull RelativeLayout optionRow1,
      @NonNull RelativeLayout optionRow2, @NonNull RelativeLayout optionRow3,
      @NonNull RelativeLayout optionRow4, @NonNull RelativeLayout optionRow5,
      @NonNull RelativeLayout optionRow6, @NonNull RelativeLayout optionRow7,
      @NonNull RelativeLayout optionRow8, @NonNull RelativeLayout optionRow9,
      @NonNull RelativeLayout optionRow10, @NonNull ProgressBar sendProgress,
      @NonNull ImageView shareIcon, @NonNull Spinner categorySpinner,
      @NonNull ImageView starIcon, @NonNull RelativeLayout layoutTranslate,
      @NonNull NotesTextView titleText, @NonNull NotesTextView subtitleText) {
    this.root = rootView;
    this.sendProgress = sendProgress;
    this.colorIcon = colorIcon;
    this.contentLayout = contentLayout;
    this.categorySpinner = categorySpinner;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.layoutTranslate = layoutTranslate;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.ivSend = ivSend;
    this.speakCircle = speakCircle;
    this.optionRow1 = optionRow1;
    this.optionRow10 = optionRow10;
    this.optionRow2 = optionRow2;
    this.optionRow3 = optionRow3;
    this.optionRow4 = optionRow4;
    this.optionRow5 = optionRow5;
    this.optionRow6 = optionRow6;
    this.optionRow7 = optionRow7;
    this.optionRow8 = optionRow8;
    this.optionRow9 = optionRow9;
    this.etText = etText;
    this.ivToSpeak = ivToSpeak;
    this.titleText = titleText;
    this.colorIconImage = colorIconImage;
    this.pinIcon = pinIcon;
    this.starCircle = starCircle;
    this.subtitleText = subtitleText;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
  }

  /**
   * Returns the root view of the bound tree, the same object held in contentLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root carries no parent-derived
   * layout params.
   */
  @NonNull
  public static NoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attachToRoot stays false so the
    // call returns the layout's root, never parent. Attaching is done explicitly below.
    View root = inflater.inflate(2131492894, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the attach, a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from the matching layout, not only one produced by inflate.
   * The checks run in the order written, and the first failing one ends the method.
   */
  @NonNull
  public static NoteEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error code below, with
    // id holding the id last tried. Example: if headerLayout, colorIcon and deleteIcon are found
    // but etText is not, the message names the resource whose id was assigned just before the
    // etText lookup.
    missingId: {
      id = 2131296346;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296485;
      // Each lookup result is cast directly. A view of an unrelated class at this id throws
      // ClassCastException rather than reporting a missing view.
      ImageView colorIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = 2131296508;
      ImageView deleteIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root stands in for contentLayout without any lookup. This cast runs after three
      // lookups, so a root that is not a ConstraintLayout fails here before any later child is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296602;
      // NotesEditText is an app view class; the view declared at this id must be that class or a
      // subclass for the cast to pass.
      NotesEditText etText = (NotesEditText) ViewFinder.findChildView(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = 2131296721;
      ImageView editIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = 2131296754;
      ImageView imageView = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296766;
      ImageView ivSend = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = 2131296774;
      ImageView speakCircle = (ImageView) ViewFinder.findChildView(rootView, id);
      if (speakCircle == null) {
        break missingId;
      }

      id = 2131296775;
      ImageView ivToSpeak = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivToSpeak == null) {
        break missingId;
      }

      id = 2131296779;
      ImageView colorIconImage = (ImageView) ViewFinder.findChildView(rootView, id);
      if (colorIconImage == null) {
        break missingId;
      }

      id = 2131296780;
      ImageView pinIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = 2131296781;
      ImageView starCircle = (ImageView) ViewFinder.findChildView(rootView, id);
      if (starCircle == null) {
        break missingId;
      }

      id = 2131296794;
      RelativeLayout optionRow1 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow1 == null) {
        break missingId;
      }

      id = 2131296799;
      RelativeLayout optionRow2 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow2 == null) {
        break missingId;
      }

      id = 2131296802;
      RelativeLayout optionRow3 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow3 == null) {
        break missingId;
      }

      id = 2131296803;
      RelativeLayout optionRow4 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow4 == null) {
        break missingId;
      }

      id = 2131296804;
      RelativeLayout optionRow5 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow5 == null) {
        break missingId;
      }

      id = 2131296806;
      RelativeLayout optionRow6 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow6 == null) {
        break missingId;
      }

      id = 2131296807;
      RelativeLayout optionRow7 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow7 == null) {
        break missingId;
      }

      id = 2131296808;
      RelativeLayout optionRow8 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow8 == null) {
        break missingId;
      }

      id = 2131296809;
      RelativeLayout optionRow9 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow9 == null) {
        break missingId;
      }

      id = 2131297048;
      RelativeLayout optionRow10 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (optionRow10 == null) {
        break missingId;
      }

      id = 2131297107;
      ProgressBar sendProgress = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = 2131297108;
      ImageView shareIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131297128;
      // The cast requires a Spinner or subclass at this id; the binding does not set an adapter or
      // selection.
      Spinner categorySpinner = (Spinner) ViewFinder.findChildView(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = 2131297133;
      ImageView starIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = 2131297163;
      RelativeLayout layoutTranslate = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = 2131297202;
      NotesTextView titleText = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297299;
      NotesTextView subtitleText = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The root is passed both as
      // rootView and as contentLayout, and the remaining arguments must keep the constructor's
      // parameter order.
      return new NoteEditorBinding((ConstraintLayout) rootView, headerLayout, colorIcon,
          deleteIcon, contentLayout, etText, editIcon, imageView, ivSend, speakCircle,
          ivToSpeak, colorIconImage, pinIcon, starCircle, optionRow1, optionRow2, optionRow3,
          optionRow4, optionRow5, optionRow6, optionRow7, optionRow8, optionRow9, optionRow10,
          sendProgress, shareIcon, categorySpinner, starIcon, layoutTranslate, titleText, subtitleText);
    }
    // getResourceName converts the failing numeric id into a readable package:type/name string. If
    // the id is not a known resource, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Layout mismatches surface as a NullPointerException carrying that resource name, never as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
