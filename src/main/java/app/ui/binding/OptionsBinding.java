/*
 * Binds the options layout: two check boxes, two cards, a spinner and three text views under a
 * ConstraintLayout root. Either inflate overload produces the tree and delegates to bind. bind
 * looks the eight children up in declaration order and records each ID before its search, so a
 * failed search can be reported by name. The binding is built only when all eight are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

public final class OptionsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox1;

  @NonNull
  public final MaterialCheckBox checkBox2;

  /**
   * Filled from the view with ID options_card_view1.
   */
  @NonNull
  public final MaterialCardView materialCardView1;

  /**
   * Filled from the view with ID options_card_view2.
   */
  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  public OptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox1, @NonNull MaterialCheckBox checkBox2,
      @NonNull MaterialCardView materialCardView1, @NonNull MaterialCardView materialCardView2,
      @NonNull AppCompatSpinner spinner, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.materialCardView1 = materialCardView1;
    this.materialCardView2 = materialCardView2;
    this.spinner = spinner;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation. Attaching is left to the
    // explicit addView, because inflating with attach true would return the parent, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several views are missing: if both check_box2
    // and spinner are absent, the search stops at check_box2 and only that name appears in the
    // message.
    missingId: {
      id = R.id.check_box1;
      MaterialCheckBox checkBox1 = ViewFinder.findChildViewById(rootView, R.id.check_box1);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.check_box2;
      MaterialCheckBox checkBox2 = ViewFinder.findChildViewById(rootView, R.id.check_box2);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.options_card_view1;
      MaterialCardView materialCardView1 = ViewFinder.findChildViewById(rootView, R.id.options_card_view1);
      if (materialCardView1 == null) {
        break missingId;
      }

      id = R.id.options_card_view2;
      MaterialCardView materialCardView2 = ViewFinder.findChildViewById(rootView, R.id.options_card_view2);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewFinder.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView1;
      MaterialTextView textView1 = ViewFinder.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MaterialTextView textView2 = ViewFinder.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MaterialTextView textView3 = ViewFinder.findChildViewById(rootView, R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a wrong root type is only detected
      // once all eight children have been found.
      return new OptionsBinding((ConstraintLayout) rootView, checkBox1, checkBox2,
          materialCardView1, materialCardView2, spinner, textView1, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
