/*
 * Decides how the app starts. If splash is disabled in settings, MainActivity opens at once.
 * Otherwise the screen fetches remote config, copies its ad flags into static AppConstants fields
 * and initializes ads for non-premium users. It then posts a 4-second timeout that shows an
 * interstitial before opening MainActivity. The timeout is posted only once the config result is
 * in and the screen is visible, whichever of those happens second, and onStop and onDestroy cancel
 * it.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c8.RemoteConfig;

import com.google.android.gms.tasks.Task;
import com.ironsource.mediationsdk.IronSource;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import r8.BaseActivity;
import t8.AdManager;
import v8.AppConstants;
import v8.AppUtils;

public class NotesSplashActivity extends BaseActivity {

    public RemoteConfig remoteConfig;
    /**
     * Set once an interstitial has been requested, so a second posted timeout, for example from a
     * repeated onResume, does not request another one.
     */
    public boolean navigationStarted = false;
    /**
     * True once the config callback has run or the fetch has thrown; onResume posts the timeout
     * only then.
     */
    public boolean remoteConfigFetched = false;
    /**
     * True between onResume and onStop.
     */
    private boolean screenVisible = false;

    /**
     * Created only when splash is enabled. Otherwise the timeout runnable and handler stay null,
     * so scheduleTimeout and cancelTimeout do nothing.
     */
    public Runnable timeoutRunnable;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notes_splash);

        int themeColor = appSettings.getThemeColor();
        AppUtils.tintDrawable(((ProgressBar) findViewById(R.id.loading)).getIndeterminateDrawable(), themeColor);
        ((TextView) findViewById(R.id.sp_tv)).setTextColor(themeColor);
        AppUtils.tintImage((ImageView) findViewById(R.id.sp_logo), themeColor);

        // This reads the saved setting. The splash_enable value fetched later in this launch is
        // stored through setSplashEnabled but does not change the branch already taken.
        if (appSettings.isSplashEnabled()) {
            handler = new Handler(Looper.getMainLooper());
            timeoutRunnable = () -> proceedAfterAd();
            fetchRemoteConfig();
        } else {
            openMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        screenVisible = true;
        // Posts the timeout again after a return from onStop, which had cancelled it, so the 4
        // seconds start over.
        if (remoteConfigFetched) {
            scheduleTimeout();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        screenVisible = false;
        cancelTimeout();
    }

    public final void fetchRemoteConfig() {
        try {
            remoteConfig = RemoteConfig.getInstance();
            remoteConfig.setDefaults(R.xml.remote_config_defaults);
            // The listener does not check whether the task succeeded, so the getBoolean reads use
            // whatever values are active, including the defaults set just above.
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                onRemoteConfigFetched(task);
            });
        } catch (Exception e) {
            // On an exception the flags are not copied, but the screen is still marked as fetched
            // so the timeout can move on to MainActivity.
            remoteConfigFetched = true;
            initAds();
            if (screenVisible) {
                scheduleTimeout();
            }
        }
    }

    private void onRemoteConfigFetched(Task task) {
        appSettings.setSplashEnabled(remoteConfig.getBoolean("splash_enable"));

        AppConstants.mainBannerEnabled = remoteConfig.getBoolean("main_banner_enable_ad");
        AppConstants.notesBannerEnabled = remoteConfig.getBoolean("notes_banner_enable_ad");
        AppConstants.translatorBannerEnabled = remoteConfig.getBoolean("translator_banner_enable_ad");
        AppConstants.dictionaryBannerEnabled = remoteConfig.getBoolean("dictionary_banner_enable_ad");
        AppConstants.checklistBannerEnabled = remoteConfig.getBoolean("checklist_banner_enable_ad");
        AppConstants.checklistInterstitialEnabled = remoteConfig.getBoolean("checklist_interstitialAd_enable");
        AppConstants.dictionaryInterstitialEnabled = remoteConfig.getBoolean("dictionary_interstitialAd_enable");
        AppConstants.translatorInterstitialEnabled = remoteConfig.getBoolean("translator_interstitialAd_enable");
        AppConstants.voiceTranslatorInterstitialEnabled = remoteConfig.getBoolean("voice_translator_interstitialAd_enable");
        AppConstants.notesInterstitialEnabled = remoteConfig.getBoolean("notes_interstitialAd_enable");
        AppConstants.voiceNotesInterstitialEnabled = remoteConfig.getBoolean("voice_notes_interstitialAd_enable");
        AppConstants.notesInterstitialSplashEnabled = remoteConfig.getBoolean("notes_interstitial_splash_enable");
        AppConstants.notesNativeExitEnabled = remoteConfig.getBoolean("notes_native_exit_enable");

        remoteConfigFetched = true;
        AppConstants.configLoaded = true;
        initAds();
        // While hidden, onResume arms the timeout once the screen is shown again.
        if (screenVisible) {
            scheduleTimeout();
        }
    }

    public final void initAds() {
        // Premium users skip both IronSource initialization and the interstitial load.
        if (!appSettings.isPremium()) {
            IronSource.init(context, getString(R.string.iron_app_key));
            AdManager.getInstance().loadInterstitial();
        }
    }

    public final void scheduleTimeout() {
        if (handler != null && timeoutRunnable != null) {
            // For example, if the config arrives 1 second in while the screen is visible,
            // proceedAfterAd runs at about 5 seconds.
            handler.postDelayed(timeoutRunnable, 4000);
        }
    }

    public final void cancelTimeout() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void proceedAfterAd() {
        if (navigationStarted) return;

        // MainActivity is opened from the callback passed to showInterstitial, not directly here.
        AdManager.getInstance().showInterstitial(true, () -> openMainActivity());
        navigationStarted = true;
    }

    public final void openMainActivity() {
        startActivity(new Intent(NotesSplashActivity.this, MainActivity.class));
        // Finishing removes the splash so Back from MainActivity does not return to it.
        finish();
    }
}
