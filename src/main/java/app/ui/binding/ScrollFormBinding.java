package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Holds typed references to every view of the scroll_form layout that bind looks up. All fields
 * are final and non-null, so a built instance always has every view; a missing view fails in bind
 * instead of showing up later as a null field.
 */
public final class ScrollFormBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonEnter;

  @NonNull
  public final MaterialButton buttonImport;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText editTextContent;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialCardView materialCardView1;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final RelativeLayout optionsContent;

  @NonNull
  public final NestedScrollView optionsScroll;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final NestedScrollView textContent;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Does no checks of its own. Callers building it directly must pass views taken from one
   * inflated layout, or the fields will not belong together.
   */
  public ScrollFormBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonEnter, @NonNull MaterialButton buttonImport,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText editTextContent,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView imageView7, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull MaterialCardView materialCardView1, @NonNull MaterialCardView materialCardView2,
      @NonNull MaterialCardView materialCardView3, @NonNull RelativeLayout optionsContent,
      @NonNull NestedScrollView optionsScroll, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull NestedScrollView textContent, @NonNull MaterialTextView textView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.buttonImport = buttonImport;
    this.constraintLayout = constraintLayout;
    this.editTextContent = editTextContent;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.lottieAnimationView = lottieAnimationView;
    this.materialCardView1 = materialCardView1;
    this.materialCardView2 = materialCardView2;
    this.materialCardView3 = materialCardView3;
    this.optionsContent = optionsContent;
    this.optionsScroll = optionsScroll;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.textContent = textContent;
    this.textView = textView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the XML root are not resolved against any
   * container. Attach the root yourself afterwards if needed.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout parameters for the root.
   * Attaching is done separately, so the inflated view is always the layout's own root, which bind
   * casts. If attachToParent is true, parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID in a fixed order and stops at the first one missing, so
   * only that one is reported. The root must be a NestedScrollView, or the final cast throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // This is set just before each lookup, so when a lookup fails it still holds the ID of the
    // view that was not found.
    int id;
    // Leaving this block by break means a view was missing. The block always ends in a return, so
    // control can never fall through to the code after it.
    missingId: {
      id = R.id.button_enter;
      LinearLayout buttonEnter = ViewFinder.findChildViewById(rootView, R.id.button_enter);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton buttonImport = ViewFinder.findChildViewById(rootView, R.id.button_import);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewFinder.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_content;
      TextInputEditText editTextContent = ViewFinder.findChildViewById(rootView, R.id.edit_text_content);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewFinder.findChildViewById(rootView, R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewFinder.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewFinder.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewFinder.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewFinder.findChildViewById(rootView, R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewFinder.findChildViewById(rootView, R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      // The field is imageView7 but the view's ID is image. Renaming either the layout ID or the
      // field needs this lookup changed in step.
      id = R.id.image;
      AppCompatImageView imageView7 = ViewFinder.findChildViewById(rootView, R.id.image);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(rootView, R.id.lottie_animation_view);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.material_card_view1;
      MaterialCardView materialCardView1 = ViewFinder.findChildViewById(rootView, R.id.material_card_view1);
      if (materialCardView1 == null) {
        break missingId;
      }

      id = R.id.material_card_view2;
      MaterialCardView materialCardView2 = ViewFinder.findChildViewById(rootView, R.id.material_card_view2);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.material_card_view3;
      MaterialCardView materialCardView3 = ViewFinder.findChildViewById(rootView, R.id.material_card_view3);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.options_content;
      RelativeLayout optionsContent = ViewFinder.findChildViewById(rootView, R.id.options_content);
      if (optionsContent == null) {
        break missingId;
      }

      id = R.id.options_scroll;
      NestedScrollView optionsScroll = ViewFinder.findChildViewById(rootView, R.id.options_scroll);
      if (optionsScroll == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewFinder.findChildViewById(rootView, R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewFinder.findChildViewById(rootView, R.id.spinner2);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.text_content;
      NestedScrollView textContent = ViewFinder.findChildViewById(rootView, R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewFinder.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewFinder.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewFinder.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views.
      return new ScrollFormBinding((NestedScrollView) rootView, buttonEnter, buttonImport,
          constraintLayout, editTextContent, imageView1, imageView2, imageView3, imageView4,
          imageView5, imageView6, imageView7, lottieAnimationView, materialCardView1,
          materialCardView2, materialCardView3, optionsContent, optionsScroll, spinner1, spinner2,
          textContent, textView, view1, view2);
    }
    // getResourceName gives the full name, with package, type and entry, so the message names the
    // layout ID rather than a bare number. If the ID is unknown to these resources, this call
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind time with that view named,
    // rather than at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
