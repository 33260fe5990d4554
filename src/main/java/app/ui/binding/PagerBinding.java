/*
 * Binds the children of a layout rooted in a ConstraintLayout that contains a ViewPager2 among its
 * views. It follows the same inflate-then-bind path: inflate creates the view tree, and bind
 * resolves six children by ID in a fixed order, throwing on the first one that is missing. Because
 * the fields are final, a binding reflects the tree only as it was at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class PagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ViewPager2 pager;

  public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.header = header;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A null result from any lookup breaks out of this block to the throw, leaving id at the
    // failing ID. For example, if divider is absent, the header lookup succeeds, id becomes
    // divider's ID, and the message names that resource; icon, title, subtitle and pager are never
    // searched.
    missingId: {
      id = 2131296468;
      ConstraintLayout header = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131296557;
      MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296723;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296844;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297246;
      MaterialTextView subtitle = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297347;
      ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even when all six children exist.
      return new PagerBinding((ConstraintLayout) rootView, header, divider, icon, title, subtitle,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
