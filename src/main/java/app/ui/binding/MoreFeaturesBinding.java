/*
 * Holds typed, non-null references to five views inside the more_features layout, plus its
 * LinearLayout root. Both inflate overloads end in bind, and a view that is already inflated can
 * go straight to bind. bind looks up each view in turn and then either builds an instance or
 * throws. A constructed object from bind therefore never holds a missing view.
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
 * Typed references to the more_features views (the tool cards of the home page).
 */
public final class MoreFeaturesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcvTranslation;

  @NonNull
  public final MaterialCardView mcvDictionary;

  @NonNull
  public final MaterialCardView mcvChecklistNote;

  @NonNull
  public final MaterialCardView mcvSpellChecker;

  @NonNull
  public final LinearLayout adFrameMain;

  /**
   * Stores the references as given, with no lookup or check, so a caller that skips bind must pass
   * views that really belong to one more_features tree.
   */
  public MoreFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mcvTranslation,
      @NonNull MaterialCardView mcvDictionary,
      @NonNull MaterialCardView mcvChecklistNote,
      @NonNull MaterialCardView mcvSpellChecker,
      @NonNull LinearLayout adFrameMain) {
    this.rootView = rootView;
    this.mcvTranslation = mcvTranslation;
    this.mcvDictionary = mcvDictionary;
    this.mcvChecklistNote = mcvChecklistNote;
    this.mcvSpellChecker = mcvSpellChecker;
    this.adFrameMain = adFrameMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so the inflater can size the root's layout
    // params from it without adding it. Adding happens just below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first view
    // that came back null, and later views are not searched.
    missingId: {
      id = R.id.mcvTranslation;
      MaterialCardView mcvTranslation = ViewFinder.findChildViewById(rootView, id);
      if (mcvTranslation == null) {
        break missingId;
      }

      id = R.id.mcvDictionary;
      MaterialCardView mcvDictionary = ViewFinder.findChildViewById(rootView, id);
      if (mcvDictionary == null) {
        break missingId;
      }

      id = R.id.mcvChecklistNote;
      MaterialCardView mcvChecklistNote = ViewFinder.findChildViewById(rootView, id);
      if (mcvChecklistNote == null) {
        break missingId;
      }

      id = R.id.mcvSpellChecker;
      MaterialCardView mcvSpellChecker = ViewFinder.findChildViewById(rootView, id);
      if (mcvSpellChecker == null) {
        break missingId;
      }

      id = R.id.adFrameMain;
      LinearLayout adFrameMain = ViewFinder.findChildViewById(rootView, id);
      if (adFrameMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class fails here with
      // ClassCastException, not with the missing-ID message.
      return new MoreFeaturesBinding((LinearLayout) rootView, mcvTranslation, mcvDictionary, mcvChecklistNote, mcvSpellChecker, adFrameMain);
    }
    // Turns the numeric ID into its resource name so the message is readable. The String may share
    // the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
