/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds a Lottie animation, a
 * LinearProgressIndicator and two text views. inflate creates the view tree and passes its root to
 * bind. bind looks up the four children by ID and builds the holder only if all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class ProgressBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is the root view itself, so container and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView progressText;

  public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView animation, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialTextView title, @NonNull MaterialTextView progressText) {
    this.rootView = rootView;
    this.container = container;
    this.animation = animation;
    this.progressIndicator = progressIndicator;
    this.title = title;
    this.progressText = progressText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned rather than the parent. The
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(2131492901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup and without a null check. If the root is not a
      // ConstraintLayout, this throws ClassCastException before any missing-view error can occur.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296740;
      LottieAnimationView animation =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131297008;
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131297244;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297251;
      MaterialTextView progressText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ProgressBinding((ConstraintLayout) rootView, container, animation,
          progressIndicator, title, progressText);
    }
    // id holds the ID of the lookup that broke out of the block. For example, if the animation is
    // found but the progress indicator is not, id is the indicator's ID, and the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
