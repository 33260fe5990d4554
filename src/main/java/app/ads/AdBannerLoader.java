package app.ads;

import activity.BaseActivity;

import android.view.View;
import android.widget.LinearLayout;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

/**
 * Base of the screens with a banner: the injected BannerAdManager fills a frame with its banner.
 */
public abstract class AdBannerLoader extends BaseActivity {
    public BannerAdManager bannerAdManager;

    public final BannerAdManager getBannerAdManager() {
        return bannerAdManager;
    }

    /**
     * Shows the cached banner in frame, or hides the frame and requests one. isInline asks for the
     * fixed banner size instead of the adaptive one; shouldRefresh requests the next banner at once.
     */
    public final void loadBanner(boolean show, View frame, boolean isInline, boolean shouldRefresh) {
        if (!(frame instanceof LinearLayout)) return;
        frame.setVisibility(View.GONE);
        bannerAdManager.populateAdView(this, show, (LinearLayout) frame, shouldRefresh,
                R.string.banner_ad_unit_id, isInline, view -> kotlin.Unit.INSTANCE);
    }
}
