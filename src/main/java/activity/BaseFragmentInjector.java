/*
 * Each static setter writes one dependency into one BaseFragment field and checks nothing. A null
 * argument is stored as it is, and a second call replaces the earlier value. Several setter names
 * differ from the field they fill, so check the field name when wiring a new dependency.
 */
package activity;

import ad.nativeads.NativeAdManager;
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

/**
 * Static setters filling BaseFragment fields; each must run before the matching getter is used.
 */
public abstract class BaseFragmentInjector {

    public static void injectInternetController(BaseFragment fragment, InternetController controller) {
        fragment.internetController = controller;
    }

    public static void injectPreferences(BaseFragment fragment, AppPreferences pref) {
        fragment.pref = pref;
    }

    /**
     * This takes the same type as injectInternetController but fills a separate field,
     * internetConnection. Calling only one of the two setters leaves the other field unset.
     */
    public static void injectInternetMonitor(BaseFragment fragment, InternetController controller) {
        fragment.internetConnection = controller;
    }

    public static void injectBillingManager(BaseFragment fragment, BillingManager manager) {
        // The BillingManager is stored under the name productsPurchaseHelper.
        fragment.productsPurchaseHelper = manager;
    }

    public static void injectAdLoader(BaseFragment fragment, AdLoader manager) {
        // The AdLoader goes into interstitialController.
        fragment.interstitialController = manager;
    }

    public static void injectNoteDao(BaseFragment fragment, WriteNoteQueries dao) {
        // The field is named writeNoteDao but holds WriteNoteQueries.
        fragment.writeNoteDao = dao;
    }

    public static void injectTranslationDao(BaseFragment fragment, TranslationDao dao) {
        fragment.translationDao = dao;
    }

    public static void injectCheckListDao(BaseFragment fragment, ChecklistDao dao) {
        fragment.checklistDao = dao;
    }

    public static void injectDictionaryDao(BaseFragment fragment, DictionaryDao dao) {
        fragment.dictionaryDao = dao;
    }

    public static void injectConsentManager(BaseFragment fragment, AdConsentManager manager) {
        fragment.googleMobileAdsConsentManager = manager;
    }

    public static void injectNativeAdManager(BaseFragment fragment, NativeAdManager manager) {
        fragment.nativeAdController = manager;
    }

    public static void injectKeyboardHelper(BaseFragment fragment, KeyboardHelper controller) {
        // The KeyboardHelper is stored as inputController.
        fragment.inputController = controller;
    }

    public static void injectDataManager(BaseFragment fragment, DataViewModel viewModel) {
        // The DataViewModel is stored as roomViewModel.
        fragment.roomViewModel = viewModel;
    }
}
