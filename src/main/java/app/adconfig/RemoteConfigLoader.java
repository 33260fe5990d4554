package app.adconfig;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public abstract class RemoteConfigLoader {
    /**
     * callback may be null. onFinished runs on every path, including when setup itself throws, so
     * the caller is never left waiting.
     */
    public static final void loadRemoteConfig(final FailureCallback callback) {
        try {
            final FirebaseRemoteConfig remoteConfig = k5.a_2.a(M4.a_2.a);
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().d(5L).c());
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // Values are applied only when task.q() returns true; otherwise the defaults set above
            // remain.
            remoteConfig.j()
                    .addOnCompleteListener(task -> {
                        // A failure inside applyRemoteConfig is swallowed so the callback below
                        // still runs.
                        try {
                            if (task.q()) {
                                RemoteConfigLoader.applyRemoteConfig(remoteConfig);
                            }
                        } catch (Exception ignored) {
                        }
                        if (callback != null) {
                            callback.onFinished();
                        }
                    })
                    .addOnCanceledListener(() -> {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    })
                    .addOnFailureListener(exception -> {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    });
            // This listener stays registered after the callback has run, so AdConfig can change
            // later in the session.
            remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onError(FirebaseRemoteConfigException error) {
                }

                @Override
                public void onUpdate(ConfigUpdate configUpdate) {
                    // Re-apply the values once the pushed update is activated
                    remoteConfig.g().addOnCompleteListener(task -> {
                        if (task.q()) {
                            // The instance is looked up again rather than the captured one being
                            // reused.
                            RemoteConfigLoader.applyRemoteConfig(k5.a_2.a(M4.a_2.a));
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFinished();
            }
        }

    }

    /**
     * Each AdConfig field is read from the key on its own line. Renaming a key in
     * remote_config_defaults or on the server needs the same change here.
     */
    public static final void applyRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        AdConfig.INSTANCE.setAdIntervalSeconds(remoteConfig.p("AB_TESTING_OLD_NEW_UI"));
        AdConfig.INSTANCE.setBannerOnList(remoteConfig.l("BANNER_EXIT"));
        AdConfig.INSTANCE.setInterstitialEnabled(remoteConfig.l("HISTORY_CHECKLIST_TOP_BANNER"));
        AdConfig.INSTANCE.setNativeAdEnabled(remoteConfig.l("HISTORY_TOP_BANNER"));
        AdConfig.INSTANCE.setBannerAtTop(remoteConfig.l("NATIVE_MAIN_ENABLE"));
        AdConfig.INSTANCE.setNativeAtTop(remoteConfig.l("NATIVE_LANGUAGES"));
        AdConfig.INSTANCE.setOpenAdEnabled(remoteConfig.l("ENABLE_NATIVE_MORE_FEATURES"));
        AdConfig.INSTANCE.setShowAds(remoteConfig.l("SHOW_PRE_LOADED_INTER"));
        AdConfig.INSTANCE.setTimeoutSeconds(remoteConfig.p("SPLASH_TIME"));
        AdConfig.INSTANCE.setRewardedInterstitialEnabled(remoteConfig.l("NATIVE_TRANSLATION_ACTIVITY"));
        AdConfig.INSTANCE.setInterstitialOnBack(remoteConfig.l("ENABLE_COLAPS_BANNER_MAIN_FEATURE"));
        AdConfig.INSTANCE.setBannerOnHome(remoteConfig.l("ENABLE_BANNER_CREATE_NOTE"));
        AdConfig.INSTANCE.setBannerOnSettings(remoteConfig.l("ENABLE_BANNER_NOTES_TOP"));
        AdConfig.INSTANCE.setNativeOnHome(remoteConfig.l("ENABLE_NATIVE_TRANSLATION_BOTTOM"));
        AdConfig.INSTANCE.setAppOpenOnResume(remoteConfig.l("NATIVE_CHECK_LIST_ACTIVITY"));
        AdConfig.INSTANCE.setNativeOnList(remoteConfig.l("checklist_interstitialAd_enable"));
        AdConfig.INSTANCE.setInterstitialOnList(remoteConfig.l("ENABLE_INTER_DICTIONARY"));
        AdConfig.INSTANCE.setNativeOnSettings(remoteConfig.l("INTER_BACK_TRANSLATION"));
        AdConfig.INSTANCE.setBannerOnEdit(remoteConfig.l("INTER_VOICE_NOTE_MIC_START"));
        AdConfig.INSTANCE.setNativeOnEdit(remoteConfig.l("INTER_BACK_VOICENOTE"));
        AdConfig.INSTANCE.setInterstitialOnEdit(remoteConfig.l("INTER_TRANSLATION_CLICK"));
        AdConfig.INSTANCE.setBannerOnDictionary(remoteConfig.l("ENABLE_BANNER_DICTIONARY"));
        AdConfig.INSTANCE.setNativeOnDetail(remoteConfig.l("ENABLE_BANNER_CHECKLIST"));
        AdConfig.INSTANCE.setInterstitialOnDetail(remoteConfig.l("ENABLE_NATIVE_EXIT"));
        AdConfig.INSTANCE.setBannerOnNote(remoteConfig.l("ENABLE_INTER_MYNOTES_FEATURE"));
        AdConfig.INSTANCE.setNativeOnNote(remoteConfig.l("ENABLE_INTER_WRITENOTE_FEATURE"));
        AdConfig.INSTANCE.setInterstitialOnNote(remoteConfig.l("ENABLE_INTER_TRANSLAION_FEATURE"));
        AdConfig.INSTANCE.setBannerOnSearch(remoteConfig.l("ENABLE_INTER_ON_TRANSLATION"));
        AdConfig.INSTANCE.setNativeOnSearch(remoteConfig.l("ENABLE_INTER_SAVE_NOTE"));
        AdConfig.INSTANCE.setBannerOnTrash(remoteConfig.l("ENABLE_INTER_DICTIONARY_FEATURE"));
        AdConfig.INSTANCE.setNativeOnTrash(remoteConfig.l("ENABLE_INTER_CHECKLIST_FEATURE"));
        AdConfig.INSTANCE.setInterstitialOnTrash(remoteConfig.l("ENABLE_INTER_SPELLCHECK_FEATURE"));
    }
}
