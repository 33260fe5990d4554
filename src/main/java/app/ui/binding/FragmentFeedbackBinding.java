/*
 * Binds the fragment_feedback layout: a NestedScrollView root containing nine Chip options, a
 * TextInputLayout with its TextInputEditText for a suggestion, and a submit MaterialButton.
 * inflate produces the view tree and passes it to bind, which fetches all twelve children by id in
 * the order the fields are declared. The binding is built only if every one of them exists;
 * otherwise bind throws a NullPointerException naming the first absent id. The fields are final,
 * so a binding refers to one tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the fragment_feedback views (the feedback page).
 */
public final class FragmentFeedbackBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Chip chipProfessional;

  @NonNull
  public final Chip chipSProblem;

  @NonNull
  public final Chip chipRecommend;

  @NonNull
  public final Chip chipNotAmazing;

  @NonNull
  public final Chip chipNotWorking;

  @NonNull
  public final Chip chipSuper;

  @NonNull
  public final Chip chipGreat;

  @NonNull
  public final Chip chipSuperAmazing;

  @NonNull
  public final Chip chipValuable;

  @NonNull
  public final TextInputLayout tilSuggestion;

  @NonNull
  public final TextInputEditText etSuggetion;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The argument order matches the field order and the lookup order in bind. Swapping two Chip
   * arguments would still compile but bind the wrong chip, since all nine share one type.
   */
  public FragmentFeedbackBinding(@NonNull NestedScrollView rootView, @NonNull Chip chipProfessional,
      @NonNull Chip chipSProblem, @NonNull Chip chipRecommend, @NonNull Chip chipNotAmazing,
      @NonNull Chip chipNotWorking, @NonNull Chip chipSuper, @NonNull Chip chipGreat,
      @NonNull Chip chipSuperAmazing, @NonNull Chip chipValuable,
      @NonNull TextInputLayout tilSuggestion, @NonNull TextInputEditText etSuggetion,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.chipProfessional = chipProfessional;
    this.chipSProblem = chipSProblem;
    this.chipRecommend = chipRecommend;
    this.chipNotAmazing = chipNotAmazing;
    this.chipNotWorking = chipNotWorking;
    this.chipSuper = chipSuper;
    this.chipGreat = chipGreat;
    this.chipSuperAmazing = chipSuperAmazing;
    this.chipValuable = chipValuable;
    this.tilSuggestion = tilSuggestion;
    this.etSuggetion = etSuggetion;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing false makes this call return the inflated root
    // rather than parent, and addView below attaches it when asked. A null parent with true would
    // throw at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow. Each one reassigns id before calling the lookup helper, so a break
    // leaves id pointing at the view that came back null.
    missingId: {
      id = R.id.chipProfessional;
      Chip chipProfessional = ViewFinder.findChildViewById(rootView, id);
      if (chipProfessional == null) {
        break missingId;
      }

      id = R.id.chipSProblem;
      Chip chipSProblem = ViewFinder.findChildViewById(rootView, id);
      if (chipSProblem == null) {
        break missingId;
      }

      id = R.id.chipRecommend;
      Chip chipRecommend = ViewFinder.findChildViewById(rootView, id);
      if (chipRecommend == null) {
        break missingId;
      }

      id = R.id.chipNotAmazing;
      Chip chipNotAmazing = ViewFinder.findChildViewById(rootView, id);
      if (chipNotAmazing == null) {
        break missingId;
      }

      id = R.id.chipNotWorking;
      Chip chipNotWorking = ViewFinder.findChildViewById(rootView, id);
      if (chipNotWorking == null) {
        break missingId;
      }

      id = R.id.chipSuper;
      Chip chipSuper = ViewFinder.findChildViewById(rootView, id);
      if (chipSuper == null) {
        break missingId;
      }

      id = R.id.chipGreat;
      Chip chipGreat = ViewFinder.findChildViewById(rootView, id);
      if (chipGreat == null) {
        break missingId;
      }

      id = R.id.chipSuperAmazing;
      Chip chipSuperAmazing = ViewFinder.findChildViewById(rootView, id);
      if (chipSuperAmazing == null) {
        break missingId;
      }

      id = R.id.chipValuable;
      Chip chipValuable = ViewFinder.findChildViewById(rootView, id);
      if (chipValuable == null) {
        break missingId;
      }

      // The text field's layout and its edit text are checked separately. A layout that keeps
      // tilSuggestion but drops etSuggetion fails on the edit text's id.
      id = R.id.tilSuggestion;
      TextInputLayout tilSuggestion = ViewFinder.findChildViewById(rootView, id);
      if (tilSuggestion == null) {
        break missingId;
      }

      id = R.id.etSuggetion;
      TextInputEditText etSuggetion = ViewFinder.findChildViewById(rootView, id);
      if (etSuggetion == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewFinder.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root element of
      // fragment_feedback to be a NestedScrollView.
      return new FragmentFeedbackBinding((NestedScrollView) rootView, chipProfessional,
          chipSProblem, chipRecommend, chipNotAmazing, chipNotWorking, chipSuper, chipGreat,
          chipSuperAmazing, chipValuable, tilSuggestion, etSuggetion, btnSubmit);
    }
    // Example: if chipGreat is missing, id holds R.id.chipGreat and the message ends with its
    // resource name. chipSuperAmazing and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
