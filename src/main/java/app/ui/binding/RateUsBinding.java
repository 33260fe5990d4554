/*
 * Gives typed access to the rate_us layout: a LinearLayout root, two cards (cvPoor, cvHappy) and
 * two buttons (submitButton, laterButton). inflate creates the tree and hands it to bind, which
 * also accepts a tree inflated elsewhere. bind requires all four children and throws on the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the rate_us views (the rate page).
 */
public final class RateUsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvPoor;

  @NonNull
  public final MaterialCardView cvHappy;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton laterButton;

  /**
   * Only assigns; unlike bind, it performs no presence check.
   */
  public RateUsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvPoor,
      @NonNull MaterialCardView cvHappy, @NonNull MaterialButton submitButton,
      @NonNull MaterialButton laterButton) {
    this.rootView = rootView;
    this.cvPoor = cvPoor;
    this.cvHappy = cvHappy;
    this.submitButton = submitButton;
    this.laterButton = laterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets its layout params apply; attachToParent true
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order. A null result breaks out with id set to that
    // view's ID, so only the first absent view is named.
    missingId: {
      id = R.id.cvPoor;
      MaterialCardView cvPoor = ViewFinder.findChildViewById(rootView, id);
      if (cvPoor == null) {
        break missingId;
      }

      id = R.id.cvHappy;
      MaterialCardView cvHappy = ViewFinder.findChildViewById(rootView, id);
      if (cvHappy == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.laterButton;
      MaterialButton laterButton = ViewFinder.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // Succeeds only when all four lookups returned views and the root really is a LinearLayout.
      return new RateUsBinding((LinearLayout) rootView, cvPoor, cvHappy, submitButton, laterButton);
    }
    // Builds the exception text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
