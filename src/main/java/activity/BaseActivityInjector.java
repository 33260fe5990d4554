/*
 * Static setters that each write one collaborator straight into the matching public field of a
 * BaseActivity, with no null check. BaseActivity's getters throw while a field is null, so any
 * field read during onCreate must be set before then. That includes myPref, and the consent
 * manager and internet controller whenever requestConsent goes past its purchase check.
 */
package activity;

import ad.nativeads.NativeAdManager;
import banner.InlineBannerManager;
import app.adconfig.InternetController;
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

public abstract class BaseActivityInjector {

    public static void injectCheckListDao(BaseActivity activity, ChecklistDao dao) {
        activity.checkListDao = dao;
    }

    public static void injectDictionaryDao(BaseActivity activity, DictionaryDao dao) {
        activity.dictionaryDao = dao;
    }

    public static void injectConsentManager(BaseActivity activity, AdConsentManager manager) {
        activity.googleMobileAdsConsentManager = manager;
    }

    public static void injectKeyboardHelper(BaseActivity activity, KeyboardHelper controller) {
        activity.inputController = controller;
    }

    public static void injectInternetController(BaseActivity activity, InternetController controller) {
        activity.internetController = controller;
    }

    /**
     * The loader stored here is returned by both getInterstitialController and clickTracker.
     */
    public static void injectAdLoader(BaseActivity activity, AdLoader manager) {
        activity.interstitialController = manager;
    }

    public static void injectInlineBannerManager(BaseActivity activity, InlineBannerManager controller) {
        activity.mediumRectBannerAdController = controller;
    }

    public static void injectPreferences(BaseActivity activity, AppPreferences pref) {
        activity.myPref = pref;
    }

    /**
     * onPause, back presses and cleanUpAds all reach this manager through getNativeAdController,
     * so it must be set before the first pause.
     */
    public static void injectNativeAdManager(BaseActivity activity, NativeAdManager controller) {
        activity.nativeAdController = controller;
    }

    public static void injectBillingManager(BaseActivity activity, BillingManager manager) {
        activity.productsPurchaseHelper = manager;
    }

    public static void injectRoomViewModel(BaseActivity activity, DataViewModel vm) {
        activity.roomViewModel = vm;
    }

    public static void injectTranslationDao(BaseActivity activity, TranslationDao dao) {
        activity.translationDao = dao;
    }

    public static void injectWriteNoteDao(BaseActivity activity, WriteNoteQueries dao) {
        activity.writeNoteDao = dao;
    }
}
