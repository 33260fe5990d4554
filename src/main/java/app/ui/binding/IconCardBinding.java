/*
 * Holds typed references to the views of the icon_card layout. A binding comes either from
 * inflate, which creates the tree and then hands its root to bind, or from bind alone on an
 * already inflated root; bind returns only when both children are found and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

public final class IconCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID icon_card_image.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  public IconCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView iconCard) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent and still return the layout root; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.icon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_card_image;
      AppCompatImageView icon = ViewFinder.findChildViewById(rootView, R.id.icon_card_image);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewFinder.findChildViewById(rootView, R.id.icon_card);
      if (iconCard == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view error.
      return new IconCardBinding((ConstraintLayout) rootView, icon, iconCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
