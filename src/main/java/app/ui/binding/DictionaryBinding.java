/*
 * Binds the dictionary layout: a ConstraintLayout root holding a speech image, a search button,
 * the word input, a result text and a LinearLayout ad frame. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind, and both paths end in
 * the checked lookups of bind. The resulting object cannot change, because its fields are final
 * and the constructor sets them once.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the dictionary views (the dictionary page).
 */
public final class DictionaryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSpeakText;

  @NonNull
  public final MaterialButton btnDictionaryTextSearch;

  @NonNull
  public final TextInputEditText etWordInput;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final LinearLayout adFrameDictionary;

  public DictionaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSpeakText, @NonNull MaterialButton btnDictionaryTextSearch, @NonNull TextInputEditText etWordInput, @NonNull MaterialTextView tvResult, @NonNull LinearLayout adFrameDictionary) {
    this.rootView = rootView;
    this.ivSpeakText = ivSpeakText;
    this.btnDictionaryTextSearch = btnDictionaryTextSearch;
    this.etWordInput = etWordInput;
    this.tvResult = tvResult;
    this.adFrameDictionary = adFrameDictionary;
  }

  /**
   * Returns the very view that was passed to bind, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path. The only normal
    // exit is the return at the end of the block.
    missingId: {
      id = R.id.ivSpeakText;
      AppCompatImageView ivSpeakText = ViewFinder.findChildViewById(rootView, id);
      if (ivSpeakText == null) {
        break missingId;
      }

      id = R.id.btnDictionaryTextSearch;
      MaterialButton btnDictionaryTextSearch = ViewFinder.findChildViewById(rootView, id);
      if (btnDictionaryTextSearch == null) {
        break missingId;
      }

      id = R.id.etWordInput;
      TextInputEditText etWordInput = ViewFinder.findChildViewById(rootView, id);
      if (etWordInput == null) {
        break missingId;
      }

      id = R.id.tvResult;
      MaterialTextView tvResult = ViewFinder.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // adFrameDictionary is looked up last, so a layout missing both it and an earlier view
      // reports only the earlier id.
      id = R.id.adFrameDictionary;
      LinearLayout adFrameDictionary = ViewFinder.findChildViewById(rootView, id);
      if (adFrameDictionary == null) {
        break missingId;
      }

      return new DictionaryBinding((ConstraintLayout) rootView, ivSpeakText, btnDictionaryTextSearch, etWordInput, tvResult, adFrameDictionary);
    }
    // Example: if etWordInput is absent, id still equals R.id.etWordInput and the message ends
    // with that resource's full name. tvResult and adFrameDictionary are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
