/*
 * Holds the root ConstraintLayout of the app_fonts layout together with its preview text and font
 * list, built either by inflating that layout or by binding a view that was inflated elsewhere.
 * Both inflate overloads end in bind, which looks up each required view by id and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the app_fonts views (the fonts page).
 */
public final class AppFontsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvFontPreview;

  @NonNull
  public final RecyclerView rvFonts;

  public AppFontsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvFontPreview, @NonNull RecyclerView rvFonts) {
    this.rootView = rootView;
    this.tvFontPreview = tvFontPreview;
    this.rvFonts = rvFonts;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so that the returned view is the layout root and the
    // parent only supplies layout parameters. Attaching is done by hand on the next lines, which
    // throws at addView if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.app_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFontsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that came back
    // null, and the message below reports that id.
    missingId: {
      id = R.id.tvFontPreview;
      MaterialTextView tvFontPreview = ViewFinder.findChildViewById(rootView, id);
      if (tvFontPreview == null) {
        break missingId;
      }

      id = R.id.rvFonts;
      RecyclerView rvFonts = ViewFinder.findChildViewById(rootView, id);
      if (rvFonts == null) {
        break missingId;
      }

      return new AppFontsBinding((ConstraintLayout) rootView, tvFontPreview, rvFonts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
