/*
 * Holds typed references to the children of one inflated layout whose root is a ScrollView, so
 * callers can reach them without repeated lookups. A caller either uses an inflate overload, which
 * hands the new root to bind, or calls bind directly on a view that is already inflated. bind
 * resolves each child by its integer ID through ViewFinder. Only when every lookup succeeds does
 * it build the immutable holder; the first missing child ends the lookups with an exception that
 * names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class DetailBinding {
  /**
   * The layout's root: getRoot returns it, and it is the view that inflate adds to a parent.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final ConstraintLayout section3;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final MaterialTextView heading;

  /**
   * When built by bind, this is the same ScrollView object as rootView, because bind casts the
   * root instead of looking up a child.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LottieAnimationView animation1;

  @NonNull
  public final LottieAnimationView animation2;

  @NonNull
  public final LottieAnimationView animation3;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  @NonNull
  public final MaterialTextView text5;

  @NonNull
  public final MaterialTextView text6;

  @NonNull
  public final MaterialTextView text7;

  @NonNull
  public final MaterialTextView text8;

  @NonNull
  public final MaterialTextView text9;

  @NonNull
  public final MaterialTextView text10;

  /**
   * Stores the given views as they are, without checking them. The non-null guarantee on the
   * fields comes from bind, which reaches this constructor only after all of its lookups have
   * succeeded; direct callers must keep that guarantee themselves.
   */
  public DetailBinding(@NonNull ScrollView rootView, @NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout section1, @NonNull ConstraintLayout section2,
      @NonNull ConstraintLayout section3, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull MaterialTextView heading,
      @NonNull ScrollView scrollContent, @NonNull LottieAnimationView animation1,
      @NonNull LottieAnimationView animation2, @NonNull LottieAnimationView animation3,
      @NonNull MaterialTextView text1, @NonNull MaterialTextView text2,
      @NonNull MaterialTextView text3, @NonNull MaterialTextView text4,
      @NonNull MaterialTextView text5, @NonNull MaterialTextView text6,
      @NonNull MaterialTextView text7, @NonNull MaterialTextView text8,
      @NonNull MaterialTextView text9, @NonNull MaterialTextView text10) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.heading = heading;
    this.scrollContent = scrollContent;
    this.animation1 = animation1;
    this.animation2 = animation2;
    this.animation3 = animation3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the caller must add getRoot() to
   * a view hierarchy itself.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent, and a given parent only supplies layout params. Attaching is done
    // separately below, so that bind receives the root itself and not the parent.
    View root = inflater.inflate(2131492902, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below, and id is
    // declared outside it so the throw can still read the ID that failed. For example, if
    // actionButton and heading are both absent, the first break fires on actionButton's ID and
    // heading is never searched.
    missingId: {
      id = 2131296417;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296498;
      ConstraintLayout section1 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2131296519;
      ConstraintLayout section2 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2131296528;
      ConstraintLayout section3 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = 2131296722;
      AppCompatImageView icon1 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131296760;
      AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131296846;
      MaterialTextView heading = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills the scrollContent slot, and the cast throws
      // ClassCastException if the bound root is not a ScrollView.
      ScrollView scrollContent = (ScrollView) rootView;

      id = 2131297131;
      LottieAnimationView animation1 =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animation1 == null) {
        break missingId;
      }

      id = 2131297132;
      LottieAnimationView animation2 =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animation2 == null) {
        break missingId;
      }

      id = 2131297199;
      LottieAnimationView animation3 =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animation3 == null) {
        break missingId;
      }

      id = 2131297228;
      MaterialTextView text1 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297230;
      MaterialTextView text2 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297231;
      MaterialTextView text3 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131297232;
      MaterialTextView text4 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131297275;
      MaterialTextView text5 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131297294;
      MaterialTextView text6 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131297307;
      MaterialTextView text7 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131297308;
      MaterialTextView text8 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131297309;
      MaterialTextView text9 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131297310;
      MaterialTextView text10 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      // Reached only after all twenty child lookups returned non-null. The root is cast to
      // ScrollView a second time to fill the rootView slot.
      return new DetailBinding((ScrollView) rootView, actionButton, section1, section2, section3,
          icon1, icon2, heading, scrollContent, animation1, animation2, animation3, text1, text2,
          text3, text4, text5, text6, text7, text8, text9, text10);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into that
    // resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so binding a mismatched
    // layout fails right here rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
