/*
 * Wraps the filter_dialog layout, whose LinearLayout root holds a RadioGroup and five radio
 * buttons for all, notes, translations, dictionary and checklist. inflate builds the tree and
 * delegates to bind. bind resolves the group and then each button by id, and constructs the
 * binding only when all six were found. A missing view stops binding with a NullPointerException
 * carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the filter_dialog views (the saved-items page's type filter).
 */
public final class FilterDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioNotes;

  @NonNull
  public final RadioButton radioTranslations;

  @NonNull
  public final RadioButton radioDictionary;

  @NonNull
  public final RadioButton radioChecklist;

  public FilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioAll,
      @NonNull RadioButton radioNotes,
      @NonNull RadioButton radioTranslations,
      @NonNull RadioButton radioDictionary,
      @NonNull RadioButton radioChecklist) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioAll = radioAll;
    this.radioNotes = radioNotes;
    this.radioTranslations = radioTranslations;
    this.radioDictionary = radioDictionary;
    this.radioChecklist = radioChecklist;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters at inflation. Attaching happens
    // below so that the returned binding's root is the inflated view, not the parent. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break always leaves the failing id behind for the message.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewFinder.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The button ids use snake_case (radio_all and so on), while the fields use camelCase.
      // Renaming an id in the layout means changing the R.id reference here, not the field.
      id = R.id.radio_all;
      RadioButton radioAll = ViewFinder.findChildViewById(rootView, id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.radio_notes;
      RadioButton radioNotes = ViewFinder.findChildViewById(rootView, id);
      if (radioNotes == null) {
        break missingId;
      }

      id = R.id.radio_translations;
      RadioButton radioTranslations = ViewFinder.findChildViewById(rootView, id);
      if (radioTranslations == null) {
        break missingId;
      }

      id = R.id.radio_dictionary;
      RadioButton radioDictionary = ViewFinder.findChildViewById(rootView, id);
      if (radioDictionary == null) {
        break missingId;
      }

      id = R.id.radio_checklist;
      RadioButton radioChecklist = ViewFinder.findChildViewById(rootView, id);
      if (radioChecklist == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout. Otherwise
      // a ClassCastException is thrown after all six lookups have succeeded.
      return new FilterDialogBinding((LinearLayout) rootView, radioGroup, radioAll, radioNotes, radioTranslations, radioDictionary, radioChecklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
