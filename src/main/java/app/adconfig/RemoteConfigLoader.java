/*
 * Loads Firebase Remote Config values into the shared AdConfig settings. fetch sets a 5-second
 * minimum fetch interval and bundled defaults, then starts one fetch-and-activate. When that
 * succeeds it copies the active values through applyRemoteConfig, and it then reports completion
 * to the optional callback. It also registers a real-time update listener that activates pushed
 * changes and copies the values again, so AdConfig can change later while the app runs.
 * applyRemoteConfig keeps no state of its own and calls each of its setters unconditionally on
 * every call.
 */
package app.adconfig;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

public abstract class RemoteConfigLoader {
    /**
     * callback may be null. onComplete runs on every path, including when setup itself throws, so
     * the caller is never left waiting.
     */
    public static final void fetch(final FailureCallback callback) {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 5-second minimum interval, a fetch made within 5 seconds of the previous one
            // is served from cached values instead of the server.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(5L).build());
            // The bundled defaults back any key that the server does not send.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // Values are applied only when task.isSuccessful() returns true; otherwise the defaults
            // set above remain. The complete listener also hears a failure or cancellation, so it
            // alone calls back.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        // The inner try stops an exception from applyRemoteConfig from skipping
                        // the callback below.
                        try {
                            if (task.isSuccessful()) {
                                RemoteConfigLoader.applyRemoteConfig(remoteConfig);
                            }
                        } catch (Exception ignored) {
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    });
            // Real-time updates arrive after the initial fetch, and this listener keeps AdConfig
            // in step with them for as long as it stays registered.
            remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onError(FirebaseRemoteConfigException error) {
                }

                @Override
                public void onUpdate(ConfigUpdate configUpdate) {
                    // Re-apply the values once the pushed update is activated
                    remoteConfig.activate().addOnCompleteListener(task -> {
                        // Values are copied only when activation succeeds, so a failed activation
                        // leaves AdConfig as it was.
                        if (task.isSuccessful()) {
                            // getInstance returns the same shared singleton that was captured as
                            // remoteConfig above.
                            RemoteConfigLoader.applyRemoteConfig(FirebaseRemoteConfig.getInstance());
                        }
                    });
                }
            });
        } catch (Exception e) {
            // This branch reports completion when building the settings, setting the defaults,
            // starting the fetch or registering the listener throws.
            if (callback != null) {
                callback.onComplete();
            }
        }

    }

    /**
     * Copies the active configuration into AdConfig.INSTANCE with one key per setter: two keys are
     * read as long and the other thirty as boolean. The caller should pass an instance whose
     * values are already activated, because before activation it reads the defaults or the earlier
     * active values. A key that has neither a fetched nor a default value yields Firebase's static
     * default, which is 0 for getLong and false for getBoolean.
     */
    public static final void applyRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        // The long is stored as read, with no range check, so 0 or a negative value passes through
        // unchanged.
        AdConfig.INSTANCE.setAdIntervalSeconds(remoteConfig.getLong("AB_TESTING_OLD_NEW_UI"));
        AdConfig.INSTANCE.setBannerOnList(remoteConfig.getBoolean("BANNER_EXIT"));
        AdConfig.INSTANCE.setInterstitialEnabled(remoteConfig.getBoolean("HISTORY_CHECKLIST_TOP_BANNER"));
        AdConfig.INSTANCE.setNativeAdEnabled(remoteConfig.getBoolean("HISTORY_TOP_BANNER"));
        AdConfig.INSTANCE.setBannerAtTop(remoteConfig.getBoolean("NATIVE_MAIN_ENABLE"));
        AdConfig.INSTANCE.setNativeAtTop(remoteConfig.getBoolean("NATIVE_LANGUAGES"));
        AdConfig.INSTANCE.setOpenAdEnabled(remoteConfig.getBoolean("ENABLE_NATIVE_MORE_FEATURES"));
        AdConfig.INSTANCE.setShowAds(remoteConfig.getBoolean("SHOW_PRE_LOADED_INTER"));
        // As with the interval, the timeout is stored unchanged: a server value of 30 results in
        // setTimeoutSeconds(30).
        AdConfig.INSTANCE.setTimeoutSeconds(remoteConfig.getLong("SPLASH_TIME"));
        AdConfig.INSTANCE.setRewardedInterstitialEnabled(remoteConfig.getBoolean("NATIVE_TRANSLATION_ACTIVITY"));
        AdConfig.INSTANCE.setInterstitialOnBack(remoteConfig.getBoolean("ENABLE_COLAPS_BANNER_MAIN_FEATURE"));
        AdConfig.INSTANCE.setBannerOnHome(remoteConfig.getBoolean("ENABLE_BANNER_CREATE_NOTE"));
        AdConfig.INSTANCE.setBannerOnSettings(remoteConfig.getBoolean("ENABLE_BANNER_NOTES_TOP"));
        AdConfig.INSTANCE.setNativeOnHome(remoteConfig.getBoolean("ENABLE_NATIVE_TRANSLATION_BOTTOM"));
        AdConfig.INSTANCE.setAppOpenOnResume(remoteConfig.getBoolean("NATIVE_CHECK_LIST_ACTIVITY"));
        AdConfig.INSTANCE.setNativeOnList(remoteConfig.getBoolean("checklist_interstitialAd_enable"));
        AdConfig.INSTANCE.setInterstitialOnList(remoteConfig.getBoolean("ENABLE_INTER_DICTIONARY"));
        AdConfig.INSTANCE.setNativeOnSettings(remoteConfig.getBoolean("INTER_BACK_TRANSLATION"));
        AdConfig.INSTANCE.setBannerOnEdit(remoteConfig.getBoolean("INTER_VOICE_NOTE_MIC_START"));
        AdConfig.INSTANCE.setNativeOnEdit(remoteConfig.getBoolean("INTER_BACK_VOICENOTE"));
        AdConfig.INSTANCE.setInterstitialOnEdit(remoteConfig.getBoolean("INTER_TRANSLATION_CLICK"));
        AdConfig.INSTANCE.setBannerOnDetail(remoteConfig.getBoolean("ENABLE_BANNER_DICTIONARY"));
        AdConfig.INSTANCE.setNativeOnDetail(remoteConfig.getBoolean("ENABLE_BANNER_CHECKLIST"));
        AdConfig.INSTANCE.setInterstitialOnDetail(remoteConfig.getBoolean("ENABLE_NATIVE_EXIT"));
        AdConfig.INSTANCE.setBannerOnNote(remoteConfig.getBoolean("ENABLE_INTER_MYNOTES_FEATURE"));
        AdConfig.INSTANCE.setNativeOnNote(remoteConfig.getBoolean("ENABLE_INTER_WRITENOTE_FEATURE"));
        AdConfig.INSTANCE.setInterstitialOnNote(remoteConfig.getBoolean("ENABLE_INTER_TRANSLAION_FEATURE"));
        AdConfig.INSTANCE.setBannerOnSearch(remoteConfig.getBoolean("ENABLE_INTER_ON_TRANSLATION"));
        AdConfig.INSTANCE.setNativeOnSearch(remoteConfig.getBoolean("ENABLE_INTER_SAVE_NOTE"));
        AdConfig.INSTANCE.setBannerOnTrash(remoteConfig.getBoolean("ENABLE_INTER_DICTIONARY_FEATURE"));
        AdConfig.INSTANCE.setNativeOnTrash(remoteConfig.getBoolean("ENABLE_INTER_CHECKLIST_FEATURE"));
        AdConfig.INSTANCE.setInterstitialOnTrash(remoteConfig.getBoolean("ENABLE_INTER_SPELLCHECK_FEATURE"));
    }
}
