/*
 * Gives typed access to the scroll_form layout: a NestedScrollView root holding a text input, two
 * spinners, seven image views, three cards, two more NestedScrollViews, an animation view and
 * other children. inflate builds the tree and may attach it to a parent, then hands the root to
 * bind. bind searches the root for twenty-three children by ID, one after another, and keeps the
 * current ID so the first absent view can be named in the exception. Only when every search
 * succeeds is the root cast and the binding returned, so callers never receive a binding with a
 * null field.
 */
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

public final class ScrollFormBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from the view with ID button_enter, which must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout adFrameTranslaton;

  /**
   * Filled from the view with ID button_import.
   */
  @NonNull
  public final MaterialButton btnTranslateText;

  /**
   * Filled from the view with ID constraintLayout.
   */
  @NonNull
  public final ConstraintLayout clResultLayout;

  /**
   * Filled from the view with ID edit_text_content.
   */
  @NonNull
  public final TextInputEditText etTranslationText;

  /**
   * ivCleartext through ivSpeakResult take the IDs imageView1 to imageView6, in declaration order.
   */
  @NonNull
  public final AppCompatImageView ivCleartext;

  @NonNull
  public final AppCompatImageView ivVoiceInput;

  @NonNull
  public final AppCompatImageView ivCancelResult;

  @NonNull
  public final AppCompatImageView ivCopyResult;

  @NonNull
  public final AppCompatImageView ivShareResult;

  @NonNull
  public final AppCompatImageView ivSpeakResult;

  @NonNull
  public final AppCompatImageView ivSwapLanguages;

  /**
   * Filled from the view with ID lottie_animation_view.
   */
  @NonNull
  public final LottieAnimationView lottieLoadingTranslation;

  @NonNull
  public final MaterialCardView materialCardView1;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final RelativeLayout optionsContent;

  /**
   * optionsScroll and textContent are NestedScrollViews found by ID inside the NestedScrollView
   * root.
   */
  @NonNull
  public final NestedScrollView optionsScroll;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final NestedScrollView textContent;

  /**
   * Filled from the view with ID textView.
   */
  @NonNull
  public final MaterialTextView tvResultText;

  /**
   * view1 and view2 are typed only as View, so any subtype-specific call needs a cast by the
   * caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public ScrollFormBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout adFrameTranslaton, @NonNull MaterialButton btnTranslateText,
      @NonNull ConstraintLayout clResultLayout, @NonNull TextInputEditText etTranslationText,
      @NonNull AppCompatImageView ivCleartext, @NonNull AppCompatImageView ivVoiceInput,
      @NonNull AppCompatImageView ivCancelResult, @NonNull AppCompatImageView ivCopyResult,
      @NonNull AppCompatImageView ivShareResult, @NonNull AppCompatImageView ivSpeakResult,
      @NonNull AppCompatImageView ivSwapLanguages, @NonNull LottieAnimationView lottieLoadingTranslation,
      @NonNull MaterialCardView materialCardView1, @NonNull MaterialCardView materialCardView2,
      @NonNull MaterialCardView materialCardView3, @NonNull RelativeLayout optionsContent,
      @NonNull NestedScrollView optionsScroll, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull NestedScrollView textContent, @NonNull MaterialTextView tvResultText, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.adFrameTranslaton = adFrameTranslaton;
    this.btnTranslateText = btnTranslateText;
    this.clResultLayout = clResultLayout;
    this.etTranslationText = etTranslationText;
    this.ivCleartext = ivCleartext;
    this.ivVoiceInput = ivVoiceInput;
    this.ivCancelResult = ivCancelResult;
    this.ivCopyResult = ivCopyResult;
    this.ivShareResult = ivShareResult;
    this.ivSpeakResult = ivSpeakResult;
    this.ivSwapLanguages = ivSwapLanguages;
    this.lottieLoadingTranslation = lottieLoadingTranslation;
    this.materialCardView1 = materialCardView1;
    this.materialCardView2 = materialCardView2;
    this.materialCardView3 = materialCardView3;
    this.optionsContent = optionsContent;
    this.optionsScroll = optionsScroll;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.textContent = textContent;
    this.tvResultText = tvResultText;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and the tree stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater's return value the layout root; with true it would be the
    // parent, and the NestedScrollView cast in bind would fail.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so on a break it still names the failing one: if
    // button_enter and button_import are found but constraintLayout is not, id holds
    // R.id.constraintLayout when control reaches the throw.
    missingId: {
      id = R.id.button_enter;
      LinearLayout adFrameTranslaton = ViewFinder.findChildViewById(rootView, R.id.button_enter);
      if (adFrameTranslaton == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton btnTranslateText = ViewFinder.findChildViewById(rootView, R.id.button_import);
      if (btnTranslateText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout clResultLayout = ViewFinder.findChildViewById(rootView, R.id.constraintLayout);
      if (clResultLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_content;
      TextInputEditText etTranslationText = ViewFinder.findChildViewById(rootView, R.id.edit_text_content);
      if (etTranslationText == null) {
        break missingId;
      }

      id = R.id.imageView1;
      // The six imageViewN IDs are read in numeric order, so when several are missing only the
      // lowest-numbered one is reported.
      AppCompatImageView ivCleartext = ViewFinder.findChildViewById(rootView, R.id.imageView1);
      if (ivCleartext == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView ivVoiceInput = ViewFinder.findChildViewById(rootView, R.id.imageView2);
      if (ivVoiceInput == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView ivCancelResult = ViewFinder.findChildViewById(rootView, R.id.imageView3);
      if (ivCancelResult == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView ivCopyResult = ViewFinder.findChildViewById(rootView, R.id.imageView4);
      if (ivCopyResult == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView ivShareResult = ViewFinder.findChildViewById(rootView, R.id.imageView5);
      if (ivShareResult == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView ivSpeakResult = ViewFinder.findChildViewById(rootView, R.id.imageView6);
      if (ivSpeakResult == null) {
        break missingId;
      }

      // The field is ivSwapLanguages but the view's ID is image. Renaming either the layout ID or the
      // field needs this lookup changed in step.
      id = R.id.image;
      AppCompatImageView ivSwapLanguages = ViewFinder.findChildViewById(rootView, R.id.image);
      if (ivSwapLanguages == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieLoadingTranslation = ViewFinder.findChildViewById(rootView, R.id.lottie_animation_view);
      if (lottieLoadingTranslation == null) {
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
      // Both spinners are looked up as the framework Spinner type, unlike the AppCompatSpinner
      // bound in OptionsBinding.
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
      MaterialTextView tvResultText = ViewFinder.findChildViewById(rootView, R.id.textView);
      if (tvResultText == null) {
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

      // The NestedScrollView cast happens only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new ScrollFormBinding((NestedScrollView) rootView, adFrameTranslaton, btnTranslateText,
          clResultLayout, etTranslationText, ivCleartext, ivVoiceInput, ivCancelResult, ivCopyResult,
          ivShareResult, ivSpeakResult, ivSwapLanguages, lottieLoadingTranslation, materialCardView1,
          materialCardView2, materialCardView3, optionsContent, optionsScroll, spinner1, spinner2,
          textContent, tvResultText, view1, view2);
    }
    // A missing view is reported as a NullPointerException carrying the resource name in
    // package:id/name form; for example, it ends in id/view2 when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
