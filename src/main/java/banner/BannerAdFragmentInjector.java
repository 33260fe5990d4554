/*
 * Writes a manager straight into a BannerAdFragment's bannerAdManager field, which must stay
 * public for this package to reach it.
 */
package banner;

import app.ads.BannerAdFragment;
import app.ads.BannerAdManager;

/** Static setter filling BannerAdFragment's banner manager. */
public abstract class BannerAdFragmentInjector {

    public static void injectBannerAdManager(BannerAdFragment fragment, BannerAdManager manager) {
        fragment.bannerAdManager = manager;
    }
}
