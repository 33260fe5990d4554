package app.ads;

import ad.nativeads.InjectableFragment;

import android.view.View;
import android.widget.LinearLayout;

import dagger.hilt.internal.UnsafeCasts;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

/**
 * Base of the pages with a banner: the injected BannerAdManager fills a frame with its banner.
 * Injection runs through injectIfNecessary, which each page's Hilt wrapper overrides.
 */
public abstract class BannerAdFragment extends InjectableFragment {
    public BannerAdManager bannerAdManager;

    public final BannerAdManager getBannerAdManager() {
        return bannerAdManager;
    }

    /**
     * Shows the cached banner in frame, or hides the frame and requests one. isInline asks for the
     * fixed banner size instead of the adaptive one; shouldRefresh requests the next banner at once.
     */
    public final void loadBanner(boolean show, View frame, boolean isInline, boolean shouldRefresh) {
        loadNativeAd(show, frame, isInline, shouldRefresh, R.string.banner_ad_unit_id);
    }

    /** loadBanner with the ad unit whose id is the string resource adUnitId. */
    public final void loadNativeAd(boolean show, View frame, boolean isInline, boolean shouldRefresh, int adUnitId) {
        if (!(frame instanceof LinearLayout)) return;
        frame.setVisibility(View.GONE);
        bannerAdManager.populateAdView(getHostActivity(), show, (LinearLayout) frame, shouldRefresh,
                adUnitId, isInline, view -> kotlin.Unit.INSTANCE);
    }

    @Override
    public void inject() {
        injectIfNecessary();
    }

    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((AdsFragmentInjector) generatedComponent()).injectBannerAdFragment((BannerAdFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
