/*
 * Drives one native ad slot inside an activity: setAdParams stores the display options and, when
 * ads are enabled, marks an ad as pending and starts loading. loadSingleNative checks whether the
 * ad is enabled, not purchased and online, then either requests a new ad through the native ad
 * controller or shows the cached one. A LoadingCallback updates the isRequesting and nativeAd
 * fields. onResume repeats the load, onPause removes the callback and onDestroy clears the pending
 * flag and the cached ad.
 */
package ad.nativeads;

import app.ui.viewutils.ToastHelper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.adconfig.AdType;
import app.adconfig.LoadingCallback;

public abstract class NativeAdActivity extends NativeAdBaseActivity {
    public String fromScreen = "";
    public boolean adEnabled, adPending, showAdIcon, isLinksClickable, isShowActionIcon;
    public LinearLayout adFrame;
    public AdType adType = AdType.AD_TYPE_NATIVE_SMALL_CTA_END;
    public Object nativeAd;
    public boolean isRequesting;

    /**
     * After this, loadSingleNative returns early at the adPending check until setAdParams is
     * called again.
     */
    public final void resetAdState() {
        try {
            adPending = false;
            nativeAd = null;
        } catch (Exception ignored) {
        }
    }

    public final void setAdParams(boolean adEnabled, LinearLayout aFrame, AdType adType, String fromScreen,
                            boolean isLinksClickable, boolean isShowActionIcon, boolean showAdIcon) {
        adFrame = aFrame;
        this.adEnabled = adEnabled;
        this.showAdIcon = showAdIcon;
        this.isLinksClickable = isLinksClickable;
        this.isShowActionIcon = isShowActionIcon;
        // Example: setAdParams(true, frame, type, "home", ...) while online and not purchased
        // stores the type and label, sets adPending and requests an ad. With false, the frame is
        // hidden and nothing else is stored.
        if (adEnabled) {
            this.adType = adType;
            this.fromScreen = fromScreen;
            adPending = true;
            loadSingleNative();
        } else {
            hideAdFrame();
        }
    }

    @Override
    public void onDestroy() {
        resetAdState();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Detaching the callback stops results from reaching a paused screen. onResume runs
            // loadSingleNative again, which installs a new callback only if a new request starts.
            getNativeAdController().setListener(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSingleNative();
    }

    private void hideAdFrame() {
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
            adFrame.removeAllViews();
        }
    }

    private void loadSingleNative() {
        // These checks run before adPending, so a purchase or loss of connection hides the frame
        // even while an ad is pending or cached.
        if (!adEnabled || getMyPref().isPurchased() || !getInternetController().isInternetAvailable()) {
            hideAdFrame();
            return;
        }
        if (!adPending) return;
        // Request a new ad while none is cached, otherwise show the cached one.
        if (nativeAd == null) {
            loadSingleNative(isLinksClickable, getActivity(), adType, adFrame, isShowActionIcon, showAdIcon);
        } else {
            loadSingleNative(getActivity(), adEnabled, adFrame, adType, isLinksClickable, isShowActionIcon, showAdIcon);
        }
    }

    private void loadSingleNative(boolean isLinksClickable, Activity activity, AdType adType, LinearLayout adFrame,
                                  boolean isShowActionIcon, boolean showAdIcon) {
        // The shimmer is drawn on every call. Only the callback registration and the showAd
        // request below are skipped while isRequesting is true.
        getNativeAdController().showShimmer(isLinksClickable, activity, adType, adFrame);
        if (!isRequesting) {
            isRequesting = true;
            ToastHelper.INSTANCE.showToast(this, fromScreen + ": loadSingleNative requesting for ad ");
            getNativeAdController().setListener(new LoadingCallback() {
                @Override
                public void onShow() {
                    // Each callback clears isRequesting before its lifecycle check, so a later
                    // call can start a fresh request even if the screen was closing.
                    isRequesting = false;
                    ToastHelper.INSTANCE.showToast(NativeAdActivity.this, fromScreen + ": resetRequesting");
                }

                @Override
                public void onResult(Object any) {
                    isRequesting = false;
                    ToastHelper.INSTANCE.showToast(NativeAdActivity.this, fromScreen + " onPopulateAd ");
                    // When the host is finishing, destroyed or being recreated, the result is
                    // dropped and nativeAd stays null.
                    if (getActivity().isFinishing() || getActivity().isDestroyed() || getActivity().isChangingConfigurations()) {
                        return;
                    }
                    // Removing the callback before caching the ad keeps later controller events
                    // from reaching this request. The next onResume then takes the cached-ad
                    // branch.
                    getNativeAdController().setListener(null);
                    nativeAd = any;
                    ToastHelper.INSTANCE.showToast(NativeAdActivity.this, fromScreen + " native loaded success");
                }

                @Override
                public void onCancel() {
                    isRequesting = false;
                    if (getActivity().isFinishing() || getActivity().isDestroyed() || getActivity().isChangingConfigurations()) {
                        return;
                    }
                    // If a load finished without onResult storing an ad, a new request starts.
                    // isRequesting is already false at this point.
                    if (nativeAd == null) {
                        loadSingleNative();
                    }
                    ToastHelper.INSTANCE.showToast(NativeAdActivity.this, fromScreen + ": native loaded");
                }

                @Override
                public void onDismiss() {
                    isRequesting = false;
                    if (getActivity().isFinishing() || getActivity().isDestroyed() || getActivity().isChangingConfigurations()) {
                        return;
                    }
                    ToastHelper.INSTANCE.showToast(NativeAdActivity.this, fromScreen + ": native failed");
                    // A dismissed load hides the frame and clears its views. adPending stays true,
                    // so the next onResume tries again.
                    hideAdFrame();
                }
            });
            getNativeAdController().showAd(activity, adEnabled, adFrame, adType, isLinksClickable, isShowActionIcon, showAdIcon);
        }
    }

    private void loadSingleNative(Activity activity, boolean adEnabled, LinearLayout adFrame, AdType adType,
                                  boolean isLinksClickable, boolean isShowActionIcon, boolean showAdIcon) {
        ToastHelper.INSTANCE.showToast(this, fromScreen + ": else populating ");
        // Unlike the request path, this shows no shimmer, sets no callback and ignores
        // isRequesting.
        getNativeAdController().showAd(activity, adEnabled, adFrame, adType, isLinksClickable, isShowActionIcon, showAdIcon);
    }
}
