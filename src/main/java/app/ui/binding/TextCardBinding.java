/*
 * Binds the text_card layout: an icon, a MyCardView card and four text views under a
 * ConstraintLayout root. inflate creates the tree, may attach it, and calls bind. bind resolves
 * the six children in order and either returns a fully populated binding or throws, naming the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.MyCardView;

import util.ViewFinder;

public final class TextCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID text_card_icon, not from ID icon as in NoteCardBinding.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from the view with ID text_card; it is a MyCardView, whereas IconCardBinding's iconCard
   * is a MaterialCardView.
   */
  @NonNull
  public final MyCardView iconCard;

  /**
   * Filled from the view with ID icon_createNDate.
   */
  @NonNull
  public final MaterialTextView iconCreateNDate;

  @NonNull
  public final MaterialTextView iconText;

  @NonNull
  public final MaterialTextView textOptions;

  @NonNull
  public final MaterialTextView textTakePhoto;

  public TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MyCardView iconCard, @NonNull MaterialTextView iconCreateNDate,
      @NonNull MaterialTextView iconText, @NonNull MaterialTextView textOptions,
      @NonNull MaterialTextView textTakePhoto) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
    this.iconCreateNDate = iconCreateNDate;
    this.iconText = iconText;
    this.textOptions = textOptions;
    this.textTakePhoto = textTakePhoto;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater returning the layout root, which bind needs; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; with text_card_icon and text_card present but icon_createNDate
    // absent, the break leaves id at R.id.icon_createNDate, and that name goes into the message.
    missingId: {
      id = R.id.text_card_icon;
      AppCompatImageView icon = ViewFinder.findChildViewById(rootView, R.id.text_card_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_card;
      MyCardView iconCard = ViewFinder.findChildViewById(rootView, R.id.text_card);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_createNDate;
      MaterialTextView iconCreateNDate = ViewFinder.findChildViewById(rootView, R.id.icon_createNDate);
      if (iconCreateNDate == null) {
        break missingId;
      }

      id = R.id.icon_text;
      MaterialTextView iconText = ViewFinder.findChildViewById(rootView, R.id.icon_text);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.text_options;
      MaterialTextView textOptions = ViewFinder.findChildViewById(rootView, R.id.text_options);
      if (textOptions == null) {
        break missingId;
      }

      id = R.id.text_take_photo;
      MaterialTextView textTakePhoto = ViewFinder.findChildViewById(rootView, R.id.text_take_photo);
      if (textTakePhoto == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new TextCardBinding((ConstraintLayout) rootView, icon, iconCard, iconCreateNDate,
          iconText, textOptions, textTakePhoto);
    }
    // The message is the fixed prefix joined to the package:id/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
