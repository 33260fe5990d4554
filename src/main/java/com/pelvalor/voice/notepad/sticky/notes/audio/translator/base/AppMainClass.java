/*
 * Application class that keeps a static reference to itself, applies the saved font at startup,
 * and, once initAppServices runs, starts Firebase and tracks the foreground activity through its
 * own lifecycle callbacks. Each start, resume or destroy updates currentActivity and the AdConfig
 * banner switch, while resume and pause turn the rewarded switch off and on. showAppOpenAd loads
 * an app-open ad at most once per process.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.base;

import activity.BaseApplication;

import app.storage.AppPreferences;

import com.google.firebase.FirebaseApp;

import android.os.Bundle;

import app.adconfig.AdConfig;
import app.adconfig.AppOpenManager;
import app.adconfig.InternetController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesSplashActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity;

import app.fonts.FontManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppMainClass extends BaseApplication implements android.app.Application.ActivityLifecycleCallbacks {
  /**
   * Read through getSharePreference, which throws while this is null.
   */
  public AppPreferences sharePreference;
  public InternetController adManager;
  public AppOpenManager appOpenManager;
  /**
   * Latched true by showAppOpenAd so the ad is requested only once.
   */
  public boolean appOpenRequested;
  /**
   * Makes initAppServices run its body once; set before the work, so a failure inside is not
   * retried.
   */
  public boolean initialized;
  public android.app.Activity currentActivity;
  public static final AppMainClass.Companion COMPANION;
  public static AppMainClass instance;

  public final AppPreferences getSharePreference() {
    AppPreferences preferences = this.sharePreference;
    if (preferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharePreference");
    }

    return preferences;
  }

  public final AppOpenManager getAppOpenManager() {
    AppOpenManager manager = this.appOpenManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appOpenManager");
    }

    return manager;
  }

  public final android.app.Activity getCurrentActivity() {
    return this.currentActivity;
  }

  public final void updateScreenState() {
    // Banners are off while the splash or premium screen is current, and on for any other
    // activity, including none.
    boolean enabled = !(this.currentActivity instanceof NotesSplashActivity) && !(this.currentActivity instanceof PremiumActivity);
    AdConfig.INSTANCE.setBannerEnabled(enabled);
  }

  @Override
  public void onActivityCreated(android.app.Activity activity, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityStarted(android.app.Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.currentActivity = activity;
    this.updateScreenState();
  }

  @Override
  public void onActivityResumed(android.app.Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Rewarded ads are disabled while an activity is resumed and re-enabled when it pauses.
    AdConfig.INSTANCE.setRewardedEnabled(false);
    this.currentActivity = activity;
    this.updateScreenState();
  }

  @Override
  public void onActivityPaused(android.app.Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AdConfig.INSTANCE.setRewardedEnabled(true);
  }

  @Override
  public void onActivityStopped(android.app.Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivitySaveInstanceState(android.app.Activity activity, Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(bundle, "bundle");
  }

  @Override
  public void onActivityDestroyed(android.app.Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Clears the reference whichever activity was destroyed and turns banners back on.
    this.currentActivity = null;
    AdConfig.INSTANCE.setBannerEnabled(true);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so getInstance works even if the font step fails.
    instance = this;

    try {
      // If sharePreference is still null, the getter throws and the catch keeps the default font.
      FontManager.INSTANCE.applyFont(this, this.getSharePreference().getAppFont());
    } catch (Exception e) {
    }

  }

  public final void initAppServices() {
    if (!this.initialized) {
      this.initialized = true;

      try {
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
      } catch (Exception e) {
      }

      try {
        // Until this runs, currentActivity is never updated and the banner and rewarded switches
        // are not driven by lifecycle events.
        this.registerActivityLifecycleCallbacks(this);
      } catch (Exception e) {
      }

    }
  }

  public final void showAppOpenAd() {
    // Requests the ad only when splash ads are enabled, the user has not purchased, and no earlier
    // request was made.
    if (AdConfig.INSTANCE.getSplashEnabled()) {
      if (!this.getSharePreference().isPurchased()) {
        if (!this.appOpenRequested) {
          this.appOpenRequested = true;
          this.getAppOpenManager().initialize(this);
          this.getAppOpenManager().loadAd();
        }
      }
    }
  }

  public static final AppMainClass getInstance() {
    return instance;
  }

  static {
    COMPANION = new AppMainClass.Companion(null);
  }

  /**
   * Static holder that mirrors getInstance for callers going through the companion.
   */
  public static final class Companion {
    public final AppMainClass getInstance() {
      return AppMainClass.getInstance();
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
