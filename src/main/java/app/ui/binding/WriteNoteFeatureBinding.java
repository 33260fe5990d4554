/*
 * Binds the write_note_feature layout, a LinearLayout root with twenty-one required children. The
 * children are mostly MaterialCardViews and AppCompatImageViews, plus a plain TextView
 * (fontSizeTv), a TextInputLayout, a MaterialAutoCompleteTextView, a RecyclerView and a
 * MaterialCheckBox. Both inflate overloads funnel into bind, which resolves each child by its ID
 * in a fixed sequence. If every lookup succeeds, bind passes them to the constructor in that same
 * order; otherwise it throws a NullPointerException naming the first ID not found. Fields are
 * public and final, so callers read views directly and cannot swap them after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the write_note_feature views (the note style sheet, FontSettingsFragment).
 */
public final class WriteNoteFeatureBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The dropdown text view, bound under its own ID separate from fontSpinner; bind requires both.
   */
  @NonNull
  public final MaterialAutoCompleteTextView actvFontSpinner;

  @NonNull
  public final MaterialCardView boldFont;

  @NonNull
  public final AppCompatImageView fontSizeDecrease;

  @NonNull
  public final AppCompatImageView fontSizeIncrease;

  /**
   * The only plain TextView among the children, so code working with it has just the platform
   * TextView API.
   */
  @NonNull
  public final TextView fontSizeTv;

  /**
   * A Material TextInputLayout, kept as its own field even though actvFontSpinner is bound
   * separately.
   */
  @NonNull
  public final TextInputLayout fontSpinner;

  @NonNull
  public final MaterialCardView italicFont;

  @NonNull
  public final AppCompatImageView ivFontAlignCenter;

  @NonNull
  public final AppCompatImageView ivFontAlignLeft;

  @NonNull
  public final AppCompatImageView ivFontBold;

  @NonNull
  public final AppCompatImageView ivFontColor;

  /**
   * Bound under its own ID and required independently of ivFontColor; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView ivFontColorBackgroundColor;

  @NonNull
  public final AppCompatImageView ivFontItalic;

  @NonNull
  public final AppCompatImageView ivFontRight;

  @NonNull
  public final AppCompatImageView ivFontUnderline;

  @NonNull
  public final MaterialCardView mcvFontAlignCenter;

  @NonNull
  public final MaterialCardView mcvFontAlignLeft;

  @NonNull
  public final MaterialCardView mcvFontRight;

  /**
   * The font list's RecyclerView; bind only binds it and sets no adapter here.
   */
  @NonNull
  public final RecyclerView rvFonts;

  /**
   * A MaterialCheckBox whose checked state this class neither reads nor sets; callers own it.
   */
  @NonNull
  public final MaterialCheckBox saveSettingsCheckBox;

  @NonNull
  public final MaterialCardView underline;

  /**
   * The parameters follow the lookup order used in bind, which is mostly alphabetical by ID. A
   * caller building an instance by hand must keep the same order, since several neighbouring
   * parameters share a type. The compiler cannot catch two swapped image views.
   */
  public WriteNoteFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvFontSpinner, @NonNull MaterialCardView boldFont,
      @NonNull AppCompatImageView fontSizeDecrease, @NonNull AppCompatImageView fontSizeIncrease,
      @NonNull TextView fontSizeTv, @NonNull TextInputLayout fontSpinner,
      @NonNull MaterialCardView italicFont, @NonNull AppCompatImageView ivFontAlignCenter,
      @NonNull AppCompatImageView ivFontAlignLeft, @NonNull AppCompatImageView ivFontBold,
      @NonNull AppCompatImageView ivFontColor,
      @NonNull AppCompatImageView ivFontColorBackgroundColor,
      @NonNull AppCompatImageView ivFontItalic, @NonNull AppCompatImageView ivFontRight,
      @NonNull AppCompatImageView ivFontUnderline, @NonNull MaterialCardView mcvFontAlignCenter,
      @NonNull MaterialCardView mcvFontAlignLeft, @NonNull MaterialCardView mcvFontRight,
      @NonNull RecyclerView rvFonts, @NonNull MaterialCheckBox saveSettingsCheckBox,
      @NonNull MaterialCardView underline) {
    this.rootView = rootView;
    this.actvFontSpinner = actvFontSpinner;
    this.boldFont = boldFont;
    this.fontSizeDecrease = fontSizeDecrease;
    this.fontSizeIncrease = fontSizeIncrease;
    this.fontSizeTv = fontSizeTv;
    this.fontSpinner = fontSpinner;
    this.italicFont = italicFont;
    this.ivFontAlignCenter = ivFontAlignCenter;
    this.ivFontAlignLeft = ivFontAlignLeft;
    this.ivFontBold = ivFontBold;
    this.ivFontColor = ivFontColor;
    this.ivFontColorBackgroundColor = ivFontColorBackgroundColor;
    this.ivFontItalic = ivFontItalic;
    this.ivFontRight = ivFontRight;
    this.ivFontUnderline = ivFontUnderline;
    this.mcvFontAlignCenter = mcvFontAlignCenter;
    this.mcvFontAlignLeft = mcvFontAlignLeft;
    this.mcvFontRight = mcvFontRight;
    this.rvFonts = rvFonts;
    this.saveSettingsCheckBox = saveSettingsCheckBox;
    this.underline = underline;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteNoteFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller attaches getRoot() wherever the sheet is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteNoteFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent triggers a manual addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.write_note_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteNoteFeatureBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-one lookups write id first and break on null, so id ends up as the first failing
    // ID. For example, if fontSizeTv is missing, the lookups of actvFontSpinner through
    // fontSizeIncrease succeed. The fifth lookup then breaks, and the error names fontSizeTv even
    // if other views are missing too.
    missingId: {
      id = R.id.actvFontSpinner;
      MaterialAutoCompleteTextView actvFontSpinner = ViewFinder.findChildViewById(rootView, id);
      if (actvFontSpinner == null) {
        break missingId;
      }

      id = R.id.boldFont;
      MaterialCardView boldFont = ViewFinder.findChildViewById(rootView, id);
      if (boldFont == null) {
        break missingId;
      }

      id = R.id.fontSizeDecrease;
      AppCompatImageView fontSizeDecrease = ViewFinder.findChildViewById(rootView, id);
      if (fontSizeDecrease == null) {
        break missingId;
      }

      id = R.id.fontSizeIncrease;
      AppCompatImageView fontSizeIncrease = ViewFinder.findChildViewById(rootView, id);
      if (fontSizeIncrease == null) {
        break missingId;
      }

      id = R.id.fontSizeTv;
      TextView fontSizeTv = ViewFinder.findChildViewById(rootView, id);
      if (fontSizeTv == null) {
        break missingId;
      }

      // The container and its dropdown are separate required IDs; a layout holding only one of
      // them fails here or at the first lookup.
      id = R.id.fontSpinner;
      TextInputLayout fontSpinner = ViewFinder.findChildViewById(rootView, id);
      if (fontSpinner == null) {
        break missingId;
      }

      id = R.id.italicFont;
      MaterialCardView italicFont = ViewFinder.findChildViewById(rootView, id);
      if (italicFont == null) {
        break missingId;
      }

      id = R.id.ivFontAlignCenter;
      AppCompatImageView ivFontAlignCenter = ViewFinder.findChildViewById(rootView, id);
      if (ivFontAlignCenter == null) {
        break missingId;
      }

      id = R.id.ivFontAlignLeft;
      AppCompatImageView ivFontAlignLeft = ViewFinder.findChildViewById(rootView, id);
      if (ivFontAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivFontBold;
      AppCompatImageView ivFontBold = ViewFinder.findChildViewById(rootView, id);
      if (ivFontBold == null) {
        break missingId;
      }

      id = R.id.ivFontColor;
      AppCompatImageView ivFontColor = ViewFinder.findChildViewById(rootView, id);
      if (ivFontColor == null) {
        break missingId;
      }

      id = R.id.ivFontColorBackgroundColor;
      AppCompatImageView ivFontColorBackgroundColor = ViewFinder.findChildViewById(rootView, id);
      if (ivFontColorBackgroundColor == null) {
        break missingId;
      }

      id = R.id.ivFontItalic;
      AppCompatImageView ivFontItalic = ViewFinder.findChildViewById(rootView, id);
      if (ivFontItalic == null) {
        break missingId;
      }

      id = R.id.ivFontRight;
      AppCompatImageView ivFontRight = ViewFinder.findChildViewById(rootView, id);
      if (ivFontRight == null) {
        break missingId;
      }

      // Every icon is required; a layout that drops one of them cannot be bound at all.
      id = R.id.ivFontUnderline;
      AppCompatImageView ivFontUnderline = ViewFinder.findChildViewById(rootView, id);
      if (ivFontUnderline == null) {
        break missingId;
      }

      id = R.id.mcvFontAlignCenter;
      MaterialCardView mcvFontAlignCenter = ViewFinder.findChildViewById(rootView, id);
      if (mcvFontAlignCenter == null) {
        break missingId;
      }

      id = R.id.mcvFontAlignLeft;
      MaterialCardView mcvFontAlignLeft = ViewFinder.findChildViewById(rootView, id);
      if (mcvFontAlignLeft == null) {
        break missingId;
      }

      id = R.id.mcvFontRight;
      MaterialCardView mcvFontRight = ViewFinder.findChildViewById(rootView, id);
      if (mcvFontRight == null) {
        break missingId;
      }

      id = R.id.rvFonts;
      RecyclerView rvFonts = ViewFinder.findChildViewById(rootView, id);
      if (rvFonts == null) {
        break missingId;
      }

      id = R.id.saveSettingsCheckBox;
      MaterialCheckBox saveSettingsCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (saveSettingsCheckBox == null) {
        break missingId;
      }

      // Final lookup; passing it means all children were found, leaving only the root cast that
      // can still fail.
      id = R.id.underline;
      MaterialCardView underline = ViewFinder.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException here
      // rather than the missing-view error.
      return new WriteNoteFeatureBinding((LinearLayout) rootView,
          actvFontSpinner, boldFont, fontSizeDecrease, fontSizeIncrease, fontSizeTv, fontSpinner,
          italicFont, ivFontAlignCenter, ivFontAlignLeft, ivFontBold, ivFontColor,
          ivFontColorBackgroundColor, ivFontItalic, ivFontRight, ivFontUnderline,
          mcvFontAlignCenter, mcvFontAlignLeft, mcvFontRight, rvFonts, saveSettingsCheckBox,
          underline);
    }
    // Only a break out of the labelled block gets here, with id still pointing at the view that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
