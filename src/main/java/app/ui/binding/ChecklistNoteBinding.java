/*
 * Holds direct references to the views of one inflated checklist-note layout, so callers reach
 * them without repeated lookups. The inflate overloads build the view tree from a fixed layout
 * resource and pass its root to bind. bind finds nineteen children by id, reuses the root as
 * parentLayout, and only then calls the constructor. A binding therefore exists only when every
 * lookup has succeeded. The instance keeps nothing but its final view references; the views
 * themselves stay in the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist.MaterialChecklist;

import util.ViewFinder;

public final class ChecklistNoteBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; parentLayout points at this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialChecklist checklist;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextInputEditText bodyInput;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView colorIcon;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * Not found by id: bind assigns the cast root view here, so this field and root always refer to
   * one object, and changes through either affect both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicatorBinding;

  @NonNull
  public final AppCompatImageView reminderIcon;

  @NonNull
  public final CoordinatorLayout snackbarHost;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final TextInputEditText titleInput;

  /**
   * Stores each argument unchanged, in an order that differs from the field declarations. Many
   * parameters share a type: six AppCompatImageView, two TextInputEditText, two NestedScrollView,
   * two MaterialTextView, and three ConstraintLayout counting the root. Swapping two of them in
   * bind still compiles but silently binds the wrong views.
   */
  public ChecklistNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextInputEditText bodyInput,
      @NonNull TextInputEditText titleInput, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView deleteButton, @NonNull AppCompatImageView colorIcon,
      @NonNull AppCompatImageView reminderIcon, @NonNull MaterialTextView dateText,
      @NonNull AppCompatImageView micButton, @NonNull AppCompatImageView saveButton,
      @NonNull MaterialChecklist checklist, @NonNull CoordinatorLayout snackbarHost,
      @NonNull MaterialCardView cardView, @NonNull NestedScrollView contentScroll,
      @NonNull LinearProgressIndicator progressIndicatorBinding,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView emptyText,
      @NonNull View divider) {
    this.root = rootView;
    this.backButton = backButton;
    this.cardView = cardView;
    this.checklist = checklist;
    this.container = container;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.bodyInput = bodyInput;
    this.divider = divider;
    this.dateText = dateText;
    this.deleteButton = deleteButton;
    this.colorIcon = colorIcon;
    this.emptyText = emptyText;
    this.parentLayout = parentLayout;
    this.progressIndicatorBinding = progressIndicatorBinding;
    this.reminderIcon = reminderIcon;
    this.snackbarHost = snackbarHost;
    this.micButton = micButton;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.titleInput = titleInput;
  }

  /**
   * Returns the view that inflate produced or that was passed to bind, typed as the layout's
   * ConstraintLayout root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and the root is
   * attached nowhere.
   */
  @NonNull
  public static ChecklistNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching. As a result, inflate always returns the layout's own root rather than
    // parent, which bind needs.
    View root = inflater.inflate(2131492893, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ChecklistNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, landing on the
    // error code below with id still holding the id just tried. Example: if container and
    // contentLayout are found but bodyInput is not, id keeps the value set for bodyInput, and the
    // message names that resource.
    missingId: {
      id = 2131296346;
      // The result is cast straight to the field type, so a view with this id but an incompatible
      // class throws ClassCastException instead of taking the missing-view path.
      LinearLayout container = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296473;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a ConstraintLayout fails here
      // with ClassCastException, even when later children are also missing.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = 2131296589;
      TextInputEditText bodyInput = (TextInputEditText) ViewFinder.findChildView(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = 2131296588;
      TextInputEditText titleInput = (TextInputEditText) ViewFinder.findChildView(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = 2131296696;
      AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296735;
      AppCompatImageView deleteButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131296703;
      AppCompatImageView colorIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = 2131296704;
      AppCompatImageView reminderIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = 2131296707;
      MaterialTextView dateText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296711;
      AppCompatImageView micButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = 2131296713;
      AppCompatImageView saveButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131296827;
      MaterialChecklist checklist = (MaterialChecklist) ViewFinder.findChildView(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = 2131296829;
      CoordinatorLayout snackbarHost = (CoordinatorLayout) ViewFinder.findChildView(rootView, id);
      if (snackbarHost == null) {
        break missingId;
      }

      id = 2131296834;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildView(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296969;
      NestedScrollView contentScroll = (NestedScrollView) ViewFinder.findChildView(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131297020;
      LinearProgressIndicator progressIndicatorBinding =
          (LinearProgressIndicator) ViewFinder.findChildView(rootView, id);
      if (progressIndicatorBinding == null) {
        break missingId;
      }

      id = 2131297160;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297292;
      MaterialTextView emptyText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297334;
      // No cast is needed because the field is typed as plain View, so any view class is accepted
      // at this id.
      View divider = ViewFinder.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null. The arguments follow the
      // constructor's parameter order, not the field order, and the root is passed twice, once as
      // rootView and once as parentLayout.
      return new ChecklistNoteBinding((ConstraintLayout) rootView, container, contentLayout,
          parentLayout, bodyInput, titleInput, backButton, deleteButton, colorIcon, reminderIcon,
          dateText, micButton, saveButton, checklist, snackbarHost, cardView, contentScroll,
          progressIndicatorBinding, scrollView, emptyText, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A malformed layout surfaces as a NullPointerException whose message ends with the resource
    // name, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
