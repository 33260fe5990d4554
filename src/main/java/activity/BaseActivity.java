/*
 * Common base for the app's activities. Collaborators sit in public fields that
 * BaseActivityInjector fills, and each getter returns its field or throws an
 * UninitializedPropertyAccessException while the field is still null. attachBaseContext wraps the
 * context with LocaleContextWrapper. onCreate then records the activity, sets the UiHelper flag,
 * obtains a HistoryViewModel, reads the color palette and registers a back handler that rebuilds
 * ads. Unless activityName is "SplashActivity", onCreate ends by starting consent gathering, whose
 * callback leads to MobileAds initialization. Subclasses supply setupAds.
 */
package activity;

import ad.nativeads.NativeAdManager;
import app.adconfig.InternetController;
import banner.InlineBannerManager;
import app.billing.BillingManager;
import app.storage.AppPreferences;
import app.storage.DataViewModel;
import app.theme.UiHelper;
import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.TranslationDao;
import app.translation.dao.WriteNoteQueries;
import consent.AdConsentManager;
import consentforms.ErrorResult;
import utils.KeyboardHelper;
import interstitial.AdLoader;
import locale.LocaleContextWrapper;
import ui.translate.HistoryViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.MobileAds;

public abstract class BaseActivity extends InjectionBaseActivity {
    public int accentColor;
    public Activity activity;
    public int backgroundColor;

    public ChecklistDao checkListDao;

    public AdConsentManager googleMobileAdsConsentManager;

    public DictionaryDao dictionaryDao;

    public KeyboardHelper inputController;

    public InternetController internetController;

    public AdLoader interstitialController;
    /**
     * Assigned in onCreate from a ViewModelProvider; getViewModel throws if called before that.
     */
    public HistoryViewModel viewModel;

    public InlineBannerManager mediumRectBannerAdController;
    public AppPreferences myPref;

    public NativeAdManager nativeAdController;

    public BillingManager productsPurchaseHelper;

    public DataViewModel roomViewModel;
    public int themeColor;

    public TranslationDao translationDao;

    public WriteNoteQueries writeNoteDao;

    /**
     * Defaults to the empty string, so onCreate requests consent unless a subclass calls
     * setActivityName("SplashActivity") before onCreate reaches its last step.
     */
    public String activityName = "";

    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int quaternaryColor;

    /**
     * Adapter for the gatherConsent callback: the error value is not examined, and initMobileAds
     * runs whatever the outcome.
     */
    public static final void initMobileAdsCallback(BaseActivity activity, ErrorResult error) {
        activity.initMobileAds();
    }

    /**
     * Calls MobileAds.initialize only while the consent manager reports it is not initialized; an
     * exception from that call is caught here and does not reach the caller.
     */
    public final void initMobileAds() {
        AdConsentManager adConsentManager = this.getGoogleMobileAdsConsentManager();

        if (!adConsentManager.isInitialized()) {
            try {
                MobileAds.initialize(this);
            } catch (Exception e) {
            }
        }
    }

    public final void clearNativeAd() {
        this.getNativeAdController().setListener(null);
    }

    /**
     * Detaches the native ad listener before the subclass sets its ads up again; the back-press
     * callback registered in onCreate calls this.
     */
    public final void cleanUpAds() {
        this.clearNativeAd();
        this.setupAds();
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getPrimaryColor() {
        return this.primaryColor;
    }

    public final int getSecondaryColor() {
        return this.secondaryColor;
    }

    public final int getTertiaryColor() {
        return this.tertiaryColor;
    }

    public final int getQuaternaryColor() {
        return this.quaternaryColor;
    }

    /**
     * Like the other field getters, this returns the injected value or throws
     * UninitializedPropertyAccessException naming the property, so use before injection fails at
     * once instead of yielding null; the trailing return is never reached.
     */
    public final ChecklistDao getCheckListDao() {
        ChecklistDao dao = this.checkListDao;
        if (checkListDao != null) return checkListDao;
        Intrinsics.throwUninitializedPropertyAccessException("checkListDao");
        return null;
    }

    public final int getThemeColor() {
        return this.themeColor;
    }

    public final DictionaryDao getDictionaryDao() {
        DictionaryDao dao = dictionaryDao;
        if (dictionaryDao != null) return dictionaryDao;
        Intrinsics.throwUninitializedPropertyAccessException("dictionaryDao");
        return null;
    }

    public final AdConsentManager getGoogleMobileAdsConsentManager() {
        AdConsentManager manager = this.googleMobileAdsConsentManager;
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

    /**
     * The exception reports the property as mContext; the field is set in onCreate, so calls made
     * before then throw.
     */
    public final Activity getActivity() {
        Activity current = activity;
        if (activity != null) return activity;
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final AdLoader getInterstitialController() {
        AdLoader manager = interstitialController;
        if (interstitialController != null) return interstitialController;
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialNewSingleController");
        return null;
    }

    /** The interstitial manager under the name the note editor's taps use. */
    public final AdLoader clickTracker() {
        return getInterstitialController();
    }

    public final HistoryViewModel getViewModel() {
        HistoryViewModel vm = viewModel;
        if (viewModel != null) return viewModel;
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        return null;
    }

    public final InlineBannerManager getMediumRectBannerAdController() {
        InlineBannerManager controller = mediumRectBannerAdController;
        if (controller != null) return controller;
        Intrinsics.throwUninitializedPropertyAccessException("mediumRectBannerAdController");
        return null;
    }

    public final AppPreferences getMyPref() {
        AppPreferences pref = this.myPref;
        if (myPref != null) return myPref;
        Intrinsics.throwUninitializedPropertyAccessException("myPref");
        return null;
    }

    public final NativeAdManager getNativeAdController() {
        NativeAdManager manager = this.nativeAdController;
        if (nativeAdController != null) return nativeAdController;
        Intrinsics.throwUninitializedPropertyAccessException("nativeAdController");
        return null;
    }

    public final BillingManager getProductsPurchaseHelper() {
        BillingManager helper = this.productsPurchaseHelper;
        if (productsPurchaseHelper != null) return productsPurchaseHelper;
        Intrinsics.throwUninitializedPropertyAccessException("productsPurchaseHelper");
        return null;
    }

    public final DataViewModel getRoomViewModel() {
        DataViewModel vm = this.roomViewModel;
        if (roomViewModel != null) return roomViewModel;
        Intrinsics.throwUninitializedPropertyAccessException("roomViewModel");
        return null;
    }

    public final TranslationDao getTranslationDao() {
        TranslationDao dao = this.translationDao;
        if (translationDao != null) return translationDao;
        Intrinsics.throwUninitializedPropertyAccessException("translationDao");
        return null;
    }

    public final WriteNoteQueries getWriteNoteDao() {
        WriteNoteQueries dao = this.writeNoteDao;
        if (writeNoteDao != null) return writeNoteDao;
        Intrinsics.throwUninitializedPropertyAccessException("writeNoteDao");
        return null;
    }

    /**
     * Does nothing for purchased users, when the consent manager is already initialized, or when
     * no connection is available; otherwise it gathers consent for this activity and routes the
     * result to initMobileAdsCallback.
     */
    public final void requestConsent() {
        if (!this.getMyPref().isPurchased() && !this.getGoogleMobileAdsConsentManager().isInitialized()) {
            final boolean isConnected = getInternetController().isInternetAvailable();
            if (!isConnected) return;
            final BaseActivity self = this;
            this.getGoogleMobileAdsConsentManager().gatherConsent(this, error -> initMobileAdsCallback(self, error));
        }
    }

    public final void setAccentColor(int color) {
        this.accentColor = color;
    }

    public final void setActivity(Activity activity) {
        // Rejects null with a NullPointerException before storing; setActivityName and
        // setViewModel check their arguments the same way.
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public final void setActivityName(String name) {
        Intrinsics.checkNotNullParameter(name, "activityName");
        this.activityName = name;
    }

    public final void setThemeColor(int theme) {
        themeColor = theme;
    }

    public final void setViewModel(HistoryViewModel vm) {
        Intrinsics.checkNotNullParameter(vm, "<set-?>");
        this.viewModel = vm;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "base");
        // The wrapped context becomes this activity's base context.
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // myPref must already be assigned when the lines below run, or getMyPref throws.
        super.onCreate(savedInstanceState);

        final Activity activity = this;
        setActivity(activity);

        // Pushes the app-mode preference into the UiHelper singleton before any colors are read.
        UiHelper.INSTANCE.setEnabled(this.getMyPref().isAppMode());

        // A ViewModelProvider scoped to this activity returns the same HistoryViewModel across
        // configuration changes.
        this.setViewModel(new ViewModelProvider(this).get(HistoryViewModel.class));

        // These four colors come from fixed resources in either mode.
        this.primaryColor = ContextCompat.getColor(this.getActivity(), 2131099677);
        this.secondaryColor = ContextCompat.getColor(this.getActivity(), 2131100500);
        this.tertiaryColor = ContextCompat.getColor(this.getActivity(), 2131099685);
        this.quaternaryColor = ContextCompat.getColor(this.getActivity(), 2131099714);

        // In app mode the fixed palette is used, otherwise the user's theme color
        this.themeColor = this.getMyPref().isAppMode() ?
            ContextCompat.getColor(this.getActivity(), 2131099739) :
            this.getMyPref().getThemeColor();

        // Accent and background follow the same rule as the theme color, so outside app mode
        // theme, accent and background all hold the single color stored in preferences.
        this.accentColor = this.getMyPref().isAppMode() ?
            ContextCompat.getColor(this.getActivity(), 2131100496) :
            this.getMyPref().getThemeColor();

        this.backgroundColor = this.getMyPref().isAppMode() ?
            ContextCompat.getColor(this.getActivity(), 2131099705) :
            this.getMyPref().getThemeColor();

        // Passing true enables the callback at once, so back presses go to cleanUpAds instead of
        // the dispatcher's default handling; the callback is bound to this activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cleanUpAds();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        final String proxyName = this.activityName;
        if (!Intrinsics.areEqual(proxyName, "SplashActivity")) this.requestConsent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the native ad listener on every pause; unlike a back press, this does not call
        // setupAds.
        this.clearNativeAd();
    }

    /**
     * Each subclass implements this; cleanUpAds calls it after the native listener has been
     * cleared.
     */
    public abstract void setupAds();
}
