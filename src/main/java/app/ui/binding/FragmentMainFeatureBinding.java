/*
 * Binds fragment_main_feature: a LinearLayout root with an inner LinearLayout ad frame and two
 * MaterialCardView cards. Both inflate overloads end in bind, which requires all three children;
 * otherwise it throws a NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the fragment_main_feature views (the note cards of the home page).
 */
public final class FragmentMainFeatureBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adFrameMain;

  @NonNull
  public final MaterialCardView mcvMyNotes;

  @NonNull
  public final MaterialCardView mcvWriteNotes;

  public FragmentMainFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adFrameMain,
      @NonNull MaterialCardView mcvMyNotes,
      @NonNull MaterialCardView mcvWriteNotes) {
    this.rootView = rootView;
    this.adFrameMain = adFrameMain;
    this.mcvMyNotes = mcvMyNotes;
    this.mcvWriteNotes = mcvWriteNotes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, is returned and bound. The parent
    // only supplies layout parameters. addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ad frame is checked first, so a layout lacking both the ad frame and a card reports
      // the ad frame.
      id = R.id.adFrameMain;
      LinearLayout adFrameMain = ViewFinder.findChildViewById(rootView, id);
      if (adFrameMain == null) {
        break missingId;
      }

      id = R.id.mcvMyNotes;
      MaterialCardView mcvMyNotes = ViewFinder.findChildViewById(rootView, id);
      if (mcvMyNotes == null) {
        break missingId;
      }

      id = R.id.mcvWriteNotes;
      MaterialCardView mcvWriteNotes = ViewFinder.findChildViewById(rootView, id);
      if (mcvWriteNotes == null) {
        break missingId;
      }

      // Two values here are LinearLayout: the cast root and adFrameMain. The cast requires the
      // root element itself to be a LinearLayout, else a ClassCastException is thrown.
      return new FragmentMainFeatureBinding((LinearLayout) rootView, adFrameMain, mcvMyNotes, mcvWriteNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
