/*
 * Fragment version of the single native ad slot. setAdParams checks both the enabled flag and the
 * network connection, then loadSingleNative starts one request only if no ad is cached and none is
 * in flight. The LoadingCallback clears isRequesting and either stores the ad, retries or hides
 * the frame. Resuming reloads, pausing removes the callback and destroying clears the pending
 * state.
 */
package ad.nativeads;

import android.view.View;
import android.widget.LinearLayout;

import app.adconfig.AdType;
import app.adconfig.LoadingCallback;

public abstract class NativeAdFragment extends InjectableFragment {
    public String fromScreen = "";
    public boolean adEnabled, adPending, showAdIcon, isLinksClickable, isShowActionIcon;
    public LinearLayout adFrame;
    public AdType adType = AdType.AD_TYPE_NATIVE_SMALL_CTA_END;
    public Object nativeAd;
    public boolean isRequesting;

    public final void setAdParams(boolean adEnabled, LinearLayout aFrame, AdType adType, String fromScreen,
                            boolean isLinksClickable, boolean isShowActionIcon, boolean showAdIcon) {
        adFrame = aFrame;
        this.adEnabled = adEnabled;
        this.showAdIcon = showAdIcon;
        this.isLinksClickable = isLinksClickable;
        this.isShowActionIcon = isShowActionIcon;
        // Only this entry point checks the network. Later calls from onResume or onCancel skip
        // that check.
        if (adEnabled && getInternetController().isInternetAvailable()) {
            this.adType = adType;
            this.fromScreen = fromScreen;
            adPending = true;
            loadSingleNative();
        } else {
            hideAdFrame();
        }
    }

    private void hideAdFrame() {
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
            adFrame.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            getNativeAdController().setListener(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSingleNative();
    }

    /**
     * Once an ad is cached, this returns without showing it again. Frames are populated only by
     * the showAd call of the request that loaded the ad.
     */
    public final void loadSingleNative() {
        if (!adEnabled || getPref().isPurchased()) {
            hideAdFrame();
            return;
        }
        if (!adPending) return;
        if (nativeAd != null) return;
        // The order of the guards matters: the shimmer, the callback and showAd run only when no
        // ad is cached and no request is already in flight.
        if (isRequesting) return;
        getNativeAdController().showShimmer(isLinksClickable, getHostActivity(), adType, adFrame);
        isRequesting = true;
        getNativeAdController().setListener(new LoadingCallback() {
            @Override
            public void onShow() {
                isRequesting = false;
            }

            @Override
            public void onResult(Object any) {
                // As in onCancel and onDismiss, the flag is cleared before the host check, so a
                // later resume can issue a new request.
                isRequesting = false;
                if (getHostActivity().isFinishing() || getHostActivity().isDestroyed() || getHostActivity().isChangingConfigurations()) {
                    return;
                }
                getNativeAdController().setListener(null);
                nativeAd = any;
            }

            @Override
            public void onCancel() {
                isRequesting = false;
                if (getHostActivity().isFinishing() || getHostActivity().isDestroyed() || getHostActivity().isChangingConfigurations()) {
                    return;
                }
                if (nativeAd == null) {
                    // Retries immediately while no ad has been stored. This is possible because
                    // isRequesting was cleared above.
                    loadSingleNative();
                }
            }

            @Override
            public void onDismiss() {
                isRequesting = false;
                if (getHostActivity().isFinishing() || getHostActivity().isDestroyed() || getHostActivity().isChangingConfigurations()) {
                    return;
                }
                hideAdFrame();
            }
        });
        getNativeAdController().showAd(getHostActivity(), adEnabled, adFrame, adType, isLinksClickable, isShowActionIcon, showAdIcon);
    }

    @Override
    public void onDestroy() {
        try {
            // Clearing adPending makes any later loadSingleNative call stop at the pending check.
            adPending = false;
            nativeAd = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
