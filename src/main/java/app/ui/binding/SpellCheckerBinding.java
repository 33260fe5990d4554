/*
 * Binds the spell_checker layout: a ConstraintLayout root with ten required children. These are
 * cards, text views, a button, a TextInputEditText, a LottieAnimationView and a RecyclerView.
 * Instances come from bind, directly or through either inflate overload. bind resolves the ten IDs
 * in a fixed order and returns only when every one is found. A single missing view aborts with a
 * NullPointerException naming it, so callers never see a partially filled binding. getRoot returns
 * the same root object bind received, cast, for use as a screen's content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the spell_checker views (the spell checker page).
 */
public final class SpellCheckerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvSearchWord;

  @NonNull
  public final MaterialCardView mcvSelectedText;

  @NonNull
  public final MaterialTextView tvResultText;

  @NonNull
  public final MaterialButton btnSearchWord;

  @NonNull
  public final TextInputEditText etInputText;

  /**
   * A LottieAnimationView from the Lottie library, bound like the platform and Material views. Its
   * type must match the layout's view under lottieLoadingSpellcheck.
   */
  @NonNull
  public final LottieAnimationView lottieLoadingSpellcheck;

  @NonNull
  public final MaterialCardView mcvListMatchResults;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvShortMessage;

  @NonNull
  public final RecyclerView rvMatchesWords;

  /**
   * Takes the root and the ten children in the same order bind finds them. It assigns them without
   * checks, so it is only as reliable as its caller.
   */
  public SpellCheckerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvSearchWord, @NonNull MaterialCardView mcvSelectedText, @NonNull MaterialTextView tvResultText, @NonNull MaterialButton btnSearchWord, @NonNull TextInputEditText etInputText, @NonNull LottieAnimationView lottieLoadingSpellcheck, @NonNull MaterialCardView mcvListMatchResults, @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvShortMessage, @NonNull RecyclerView rvMatchesWords) {
    this.rootView = rootView;
    this.cvSearchWord = cvSearchWord;
    this.mcvSelectedText = mcvSelectedText;
    this.tvResultText = tvResultText;
    this.btnSearchWord = btnSearchWord;
    this.etInputText = etInputText;
    this.lottieLoadingSpellcheck = lottieLoadingSpellcheck;
    this.mcvListMatchResults = mcvListMatchResults;
    this.tvMessage = tvMessage;
    this.tvShortMessage = tvShortMessage;
    this.rvMatchesWords = rvMatchesWords;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpellCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpellCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is never attached by the inflater itself. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.spell_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpellCheckerBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable, each overwriting it before its search. If, say,
    // etInputText and tvMessage are both missing, the fifth lookup breaks first. The error then
    // names etInputText alone, and tvMessage is not searched.
    missingId: {
      id = R.id.cvSearchWord;
      MaterialCardView cvSearchWord = ViewFinder.findChildViewById(rootView, id);
      if (cvSearchWord == null) {
        break missingId;
      }

      id = R.id.mcvSelectedText;
      MaterialCardView mcvSelectedText = ViewFinder.findChildViewById(rootView, id);
      if (mcvSelectedText == null) {
        break missingId;
      }

      id = R.id.tvResultText;
      MaterialTextView tvResultText = ViewFinder.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.btnSearchWord;
      MaterialButton btnSearchWord = ViewFinder.findChildViewById(rootView, id);
      if (btnSearchWord == null) {
        break missingId;
      }

      id = R.id.etInputText;
      TextInputEditText etInputText = ViewFinder.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      // Same pattern as the other lookups; the Lottie view is required like the rest.
      id = R.id.lottieLoadingSpellcheck;
      LottieAnimationView lottieLoadingSpellcheck = ViewFinder.findChildViewById(rootView, id);
      if (lottieLoadingSpellcheck == null) {
        break missingId;
      }

      id = R.id.mcvListMatchResults;
      MaterialCardView mcvListMatchResults = ViewFinder.findChildViewById(rootView, id);
      if (mcvListMatchResults == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewFinder.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvShortMessage;
      MaterialTextView tvShortMessage = ViewFinder.findChildViewById(rootView, id);
      if (tvShortMessage == null) {
        break missingId;
      }

      // Last lookup; once the RecyclerView is found, nothing else can send control to the error
      // path.
      id = R.id.rvMatchesWords;
      RecyclerView rvMatchesWords = ViewFinder.findChildViewById(rootView, id);
      if (rvMatchesWords == null) {
        break missingId;
      }

      // The root cast is the one step not covered by the missing-ID path; a non-ConstraintLayout
      // root throws ClassCastException.
      return new SpellCheckerBinding((ConstraintLayout) rootView, cvSearchWord, mcvSelectedText, tvResultText, btnSearchWord, etInputText, lottieLoadingSpellcheck, mcvListMatchResults, tvMessage, tvShortMessage, rvMatchesWords);
    }
    // Converts the failing ID to its full resource name and raises it as a NullPointerException,
    // so a mismatched layout fails at binding time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
