/*
 * Binds the fragment_settings layout, a NestedScrollView root holding twenty-two required views:
 * one MaterialCardView, nine LinearLayout rows, nine AppCompatImageView icons, two
 * MaterialTextView labels and one RecyclerView. inflate creates the tree and hands it to bind.
 * bind looks up each view in declaration order and builds the object only when all are present.
 * The first view that comes back null ends the lookups and produces a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import util.ViewFinder;

/**
 * Typed references to the fragment_settings views (the settings page).
 */
public final class FragmentSettingsBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView mcvPremium;

  @NonNull
  public final AppCompatImageView ivAnimated;

  @NonNull
  public final LinearLayout layoutLanguages;

  @NonNull
  public final AppCompatImageView ivWorldLanguages;

  @NonNull
  public final AppCompatImageView ivLanguageFlag;

  @NonNull
  public final MaterialTextView tvLanguageName;

  @NonNull
  public final AppCompatImageView ivAppThemeStting;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final LinearLayout layoutThemeOption1;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final LinearLayout layoutThemeOption2;

  @NonNull
  public final AppCompatImageView ivAppFontSetting;

  @NonNull
  public final LinearLayout layoutThemeOption3;

  @NonNull
  public final AppCompatImageView ivRateus;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final LinearLayout layoutTranslatorApp;

  @NonNull
  public final LinearLayout layoutPhotoCleanerApp;

  @NonNull
  public final LinearLayout layoutEbookReaderApp;

  @NonNull
  public final LinearLayout layoutMoreApps;

  @NonNull
  public final AppCompatImageView ivAppVersion;

  @NonNull
  public final MaterialTextView tvAppVersion;

  /**
   * Many arguments share a type, so passing two of them in swapped order still compiles. The call
   * in bind lists them in the same order as this signature.
   */
  public FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView mcvPremium, @NonNull AppCompatImageView ivAnimated,
      @NonNull LinearLayout layoutLanguages, @NonNull AppCompatImageView ivWorldLanguages,
      @NonNull AppCompatImageView ivLanguageFlag, @NonNull MaterialTextView tvLanguageName,
      @NonNull AppCompatImageView ivAppThemeStting, @NonNull RecyclerView rvColors,
      @NonNull LinearLayout layoutThemeOption1, @NonNull AppCompatImageView ivFeedback,
      @NonNull LinearLayout layoutThemeOption2, @NonNull AppCompatImageView ivAppFontSetting,
      @NonNull LinearLayout layoutThemeOption3, @NonNull AppCompatImageView ivRateus,
      @NonNull LinearLayout layoutPrivacy, @NonNull AppCompatImageView ivPrivacy,
      @NonNull LinearLayout layoutTranslatorApp, @NonNull LinearLayout layoutPhotoCleanerApp,
      @NonNull LinearLayout layoutEbookReaderApp, @NonNull LinearLayout layoutMoreApps,
      @NonNull AppCompatImageView ivAppVersion, @NonNull MaterialTextView tvAppVersion) {
    this.rootView = rootView;
    this.mcvPremium = mcvPremium;
    this.ivAnimated = ivAnimated;
    this.layoutLanguages = layoutLanguages;
    this.ivWorldLanguages = ivWorldLanguages;
    this.ivLanguageFlag = ivLanguageFlag;
    this.tvLanguageName = tvLanguageName;
    this.ivAppThemeStting = ivAppThemeStting;
    this.rvColors = rvColors;
    this.layoutThemeOption1 = layoutThemeOption1;
    this.ivFeedback = ivFeedback;
    this.layoutThemeOption2 = layoutThemeOption2;
    this.ivAppFontSetting = ivAppFontSetting;
    this.layoutThemeOption3 = layoutThemeOption3;
    this.ivRateus = ivRateus;
    this.layoutPrivacy = layoutPrivacy;
    this.ivPrivacy = ivPrivacy;
    this.layoutTranslatorApp = layoutTranslatorApp;
    this.layoutPhotoCleanerApp = layoutPhotoCleanerApp;
    this.layoutEbookReaderApp = layoutEbookReaderApp;
    this.layoutMoreApps = layoutMoreApps;
    this.ivAppVersion = ivAppVersion;
    this.tvAppVersion = tvAppVersion;
  }

  /**
   * Returns the NestedScrollView root, that is, the whole scrolling page rather than any inner
   * container.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's XML layout parameters are not applied
    // until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the returned view is the layout root. The next lines attach
    // it by hand, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twenty-two failed checks one shared exit. Reaching its end
    // without a break is the only way to construct the binding.
    missingId: {
      // Lookup order follows field order, from mcvPremium down to tvAppVersion, and decides which
      // id is reported when several are missing.
      id = R.id.mcvPremium;
      MaterialCardView mcvPremium = ViewFinder.findChildViewById(rootView, id);
      if (mcvPremium == null) {
        break missingId;
      }

      id = R.id.ivAnimated;
      AppCompatImageView ivAnimated = ViewFinder.findChildViewById(rootView, id);
      if (ivAnimated == null) {
        break missingId;
      }

      id = R.id.layoutLanguages;
      LinearLayout layoutLanguages = ViewFinder.findChildViewById(rootView, id);
      if (layoutLanguages == null) {
        break missingId;
      }

      id = R.id.ivWorldLanguages;
      AppCompatImageView ivWorldLanguages = ViewFinder.findChildViewById(rootView, id);
      if (ivWorldLanguages == null) {
        break missingId;
      }

      id = R.id.ivLanguageFlag;
      AppCompatImageView ivLanguageFlag = ViewFinder.findChildViewById(rootView, id);
      if (ivLanguageFlag == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      MaterialTextView tvLanguageName = ViewFinder.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.ivAppThemeStting;
      AppCompatImageView ivAppThemeStting = ViewFinder.findChildViewById(rootView, id);
      if (ivAppThemeStting == null) {
        break missingId;
      }

      // rvColors is the only RecyclerView here. If it is missing, id is R.id.rvColors and the
      // fourteen lookups after it never run.
      id = R.id.rvColors;
      RecyclerView rvColors = ViewFinder.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // layoutThemeOption1, 2 and 3 alternate with single icons. A layout that is missing only
      // layoutThemeOption2 fails at the eleventh lookup.
      id = R.id.layoutThemeOption1;
      LinearLayout layoutThemeOption1 = ViewFinder.findChildViewById(rootView, id);
      if (layoutThemeOption1 == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      AppCompatImageView ivFeedback = ViewFinder.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.layoutThemeOption2;
      LinearLayout layoutThemeOption2 = ViewFinder.findChildViewById(rootView, id);
      if (layoutThemeOption2 == null) {
        break missingId;
      }

      id = R.id.ivAppFontSetting;
      AppCompatImageView ivAppFontSetting = ViewFinder.findChildViewById(rootView, id);
      if (ivAppFontSetting == null) {
        break missingId;
      }

      id = R.id.layoutThemeOption3;
      LinearLayout layoutThemeOption3 = ViewFinder.findChildViewById(rootView, id);
      if (layoutThemeOption3 == null) {
        break missingId;
      }

      id = R.id.ivRateus;
      AppCompatImageView ivRateus = ViewFinder.findChildViewById(rootView, id);
      if (ivRateus == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewFinder.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      AppCompatImageView ivPrivacy = ViewFinder.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      // layoutTranslatorApp through layoutMoreApps are four consecutive LinearLayout checks.
      // Removing any of them from the layout makes bind throw for that id, since no view here is
      // optional.
      id = R.id.layoutTranslatorApp;
      LinearLayout layoutTranslatorApp = ViewFinder.findChildViewById(rootView, id);
      if (layoutTranslatorApp == null) {
        break missingId;
      }

      id = R.id.layoutPhotoCleanerApp;
      LinearLayout layoutPhotoCleanerApp = ViewFinder.findChildViewById(rootView, id);
      if (layoutPhotoCleanerApp == null) {
        break missingId;
      }

      id = R.id.layoutEbookReaderApp;
      LinearLayout layoutEbookReaderApp = ViewFinder.findChildViewById(rootView, id);
      if (layoutEbookReaderApp == null) {
        break missingId;
      }

      id = R.id.layoutMoreApps;
      LinearLayout layoutMoreApps = ViewFinder.findChildViewById(rootView, id);
      if (layoutMoreApps == null) {
        break missingId;
      }

      id = R.id.ivAppVersion;
      AppCompatImageView ivAppVersion = ViewFinder.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      // tvAppVersion is the last check, and passing it is what lets the return below run.
      id = R.id.tvAppVersion;
      MaterialTextView tvAppVersion = ViewFinder.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Casting requires the root element of fragment_settings to be a NestedScrollView. Any other
      // root throws ClassCastException, even after all twenty-two lookups succeed.
      return new FragmentSettingsBinding((NestedScrollView) rootView, mcvPremium, ivAnimated,
          layoutLanguages, ivWorldLanguages, ivLanguageFlag, tvLanguageName, ivAppThemeStting,
          rvColors, layoutThemeOption1, ivFeedback, layoutThemeOption2, ivAppFontSetting,
          layoutThemeOption3, ivRateus, layoutPrivacy, ivPrivacy, layoutTranslatorApp,
          layoutPhotoCleanerApp, layoutEbookReaderApp, layoutMoreApps, ivAppVersion, tvAppVersion);
    }
    // getResourceName converts the stored id to its full package:type/entry name. Example: a
    // missing ivPrivacy makes the message end with the name of R.id.ivPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
