/*
 * Holds typed references to a layout rooted in a ConstraintLayout that contains a text input, a
 * RecyclerView, and surrounding buttons, icons and text. inflate builds the view tree and hands
 * its root to bind. bind resolves twelve children by ID in a fixed order, and the first null
 * result stops the lookups and raises an exception naming the missing resource. When all twelve
 * are found, the root fills both the rootView and content slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class SearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child found by ID, separate from rootView; the root is held in content instead.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final ConstraintLayout section3;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * Assigns the views without checking them. bind is what guarantees they are non-null, so direct
   * callers must ensure the same.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView title, @NonNull LinearLayout buttonBar,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout section1,
      @NonNull ConstraintLayout section2, @NonNull TextInputEditText searchInput,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull ConstraintLayout section3, @NonNull ConstraintLayout content,
      @NonNull RecyclerView list, @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.buttonBar = buttonBar;
    this.actionButton = actionButton;
    this.section1 = section1;
    this.section2 = section2;
    this.searchInput = searchInput;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.section3 = section3;
    this.content = content;
    this.list = list;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the layout root itself is returned. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(2131492903, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw with id set to that lookup's ID. For example, if list
    // is missing, the ten lookups before it succeed and content has already been taken from the
    // root. The message then names list's resource, and emptyText is never searched.
    missingId: {
      id = 2131296322;
      ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296326;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296346;
      LinearLayout buttonBar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = 2131296378;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296475;
      ConstraintLayout section1 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2131296484;
      ConstraintLayout section2 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2131296599;
      TextInputEditText searchInput =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131296698;
      AppCompatImageView icon1 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131297092;
      AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297094;
      ConstraintLayout section3 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast after ten lookups, so a wrong root type only
      // shows up as ClassCastException once those children have been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131297101;
      RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297291;
      MaterialTextView emptyText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The same content reference is passed twice, once as the root and once for the content
      // field.
      return new SearchBinding(content, container, title, buttonBar,
          actionButton, section1, section2, searchInput, icon1, icon2, section3, content, list,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
