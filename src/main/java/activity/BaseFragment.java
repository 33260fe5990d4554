/*
 * Base fragment holding the same kinds of collaborators as BaseActivity in public fields, with
 * getters that throw while a field is null, plus a LoadingDialog. onCreate stores the host
 * activity, builds the dialog and reads the palette. In app mode it takes theme, accent and
 * background from fixed resources, otherwise from the stored theme color. onDestroy detaches the
 * native ad listener before the framework's teardown. This class assigns none of the injected
 * fields itself, so pref must be set before onCreate and nativeAdController before onDestroy.
 */
package activity;

import ad.nativeads.NativeAdManager;
import app.adconfig.InternetController;
import app.adconfig.LoadingDialog;
import app.billing.BillingManager;
import app.storage.AppPreferences;
import app.storage.DataViewModel;
import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.TranslationDao;
import app.translation.dao.WriteNoteQueries;
import consent.AdConsentManager;
import utils.KeyboardHelper;
import interstitial.AdLoader;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment {
    public Activity activity;
    public int accentColor;
    public int backgroundColor;

    public ChecklistDao checklistDao;

    /**
     * Separate from internetController below although both hold an InternetController; each has
     * its own getter and must be assigned on its own.
     */
    public InternetController internetConnection;

    /**
     * Holds a LoadingDialog, created afresh in each onCreate.
     */
    public LoadingDialog loadingDialog;

    public AdConsentManager googleMobileAdsConsentManager;

    public DictionaryDao dictionaryDao;

    public KeyboardHelper inputController;

    public InternetController internetController;

    public AdLoader interstitialController;

    public AppPreferences pref;

    public NativeAdManager nativeAdController;

    public BillingManager productsPurchaseHelper;

    public DataViewModel roomViewModel;
    public int themeColor;

    public TranslationDao translationDao;

    public WriteNoteQueries writeNoteDao;

    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int quaternaryColor;

    /**
     * Reports the property as mContext when unset; onCreate assigns the field.
     */
    public final Activity getHostActivity() {
        Activity current = this.activity;
        if (activity != null) return activity;
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final ChecklistDao getChecklistDao() {
        ChecklistDao itemDao = this.checklistDao;
        if (checklistDao != null) return checklistDao;
        Intrinsics.throwUninitializedPropertyAccessException("checklistDao");
        return null;
    }

    public final InternetController getInternetConnection() {
        InternetController connection = this.internetConnection;
        if (internetConnection != null) return internetConnection;
        Intrinsics.throwUninitializedPropertyAccessException("internetConnection");
        return null;
    }

    public final DictionaryDao getDictionaryDao() {
        DictionaryDao dao = dictionaryDao;
        if (dictionaryDao != null) return dictionaryDao;
        Intrinsics.throwUninitializedPropertyAccessException("dictionaryDao");
        return null;
    }

    public final AdConsentManager getGoogleMobileAdsConsentManager() {
        AdConsentManager consentManager = googleMobileAdsConsentManager;
        if (googleMobileAdsConsentManager != null) return googleMobileAdsConsentManager;
        Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
        return null;
    }

    public final KeyboardHelper getInputController() {
        KeyboardHelper controller = inputController;
        if (inputController != null) return inputController;
        Intrinsics.throwUninitializedPropertyAccessException("inputController");
        return null;
    }

    public final InternetController getInternetController() {
        InternetController controller = internetController;
        if (internetController != null) return internetController;
        Intrinsics.throwUninitializedPropertyAccessException("internetController");
        return null;
    }

    public final AdLoader getInterstitialController() {
        AdLoader manager = interstitialController;
        if (interstitialController != null) return interstitialController;
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialNewSingleController");
        return null;
    }

    /**
     * Throws naming myPref while pref is null; onCreate reads it, so it must be set before the
     * fragment is created.
     */
    public final AppPreferences getPref() {
        AppPreferences myPref = pref;
        if (pref != null) return pref;
        Intrinsics.throwUninitializedPropertyAccessException("myPref");
        return null;
    }

    public final NativeAdManager getNativeAdController() {
        NativeAdManager nativeAdController = this.nativeAdController;
        if (nativeAdController != null) return nativeAdController;
        Intrinsics.throwUninitializedPropertyAccessException("nativeAdController");
        return null;
    }

    public final BillingManager getProductsPurchaseHelper() {
        BillingManager productsPurchaseHelper = this.productsPurchaseHelper;
        if (productsPurchaseHelper != null) return productsPurchaseHelper;
        Intrinsics.throwUninitializedPropertyAccessException("productsPurchaseHelper");
        return null;
    }

    public final DataViewModel getRoomViewModel() {
        DataViewModel dataViewModel = roomViewModel;
        if (roomViewModel != null) return roomViewModel;
        Intrinsics.throwUninitializedPropertyAccessException("roomViewModel");
        return null;
    }

    public final TranslationDao getTranslationDao() {
        TranslationDao dao = translationDao;
        if (translationDao != null) return translationDao;
        Intrinsics.throwUninitializedPropertyAccessException("translationDao");
        return null;
    }

    public final WriteNoteQueries getWriteNoteDao() {
        WriteNoteQueries dao = writeNoteDao;
        if (writeNoteDao != null) return writeNoteDao;
        Intrinsics.throwUninitializedPropertyAccessException("writeNoteDao");
        return null;
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    /**
     * Rejects null with a NullPointerException before storing; setActivity checks the same way.
     */
    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so requireActivity can return the host
        // here instead of throwing IllegalStateException.
        final Activity activity = this.requireActivity();
        this.setActivity(activity);

        // Built only after setActivity, because getHostActivity throws until the field is set.
        LoadingDialog dialog = new LoadingDialog(this.getHostActivity());
        this.setLoadingDialog(dialog);

        // These four colors come from fixed resources in either mode.
        this.primaryColor = ContextCompat.getColor(this.getHostActivity(), 2131099677);
        this.secondaryColor = ContextCompat.getColor(this.getHostActivity(), 2131100500);
        this.tertiaryColor = ContextCompat.getColor(this.getHostActivity(), 2131099685);
        this.quaternaryColor = ContextCompat.getColor(this.getHostActivity(), 2131099714);

        // In app mode the fixed palette is used, otherwise the user's theme color
        this.themeColor = this.getPref().isAppMode() ? ContextCompat.getColor(this.getHostActivity(), 2131099739) : this.getPref().getThemeColor();
        // Accent and background use the same test as the theme color. Outside app mode a stored
        // color c gives themeColor = accentColor = backgroundColor = c.
        this.accentColor = this.getPref().isAppMode() ? ContextCompat.getColor(this.getHostActivity(), 2131100496) : this.getPref().getThemeColor();
        this.backgroundColor = this.getPref().isAppMode() ? ContextCompat.getColor(this.getHostActivity(), 2131099705) : this.getPref().getThemeColor();

    }

    @Override
    public void onDestroy() {
        // Detaches the listener before super.onDestroy runs; throws if nativeAdController was
        // never assigned.
        this.getNativeAdController().setListener(null);
        super.onDestroy();
    }
}
