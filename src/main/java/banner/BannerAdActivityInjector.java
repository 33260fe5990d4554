/*
 * Writes a manager straight into an AdBannerLoader's bannerAdManager field, which must stay public
 * for this to compile.
 */
package banner;

import app.ads.AdBannerLoader;
import app.ads.BannerAdManager;

/** Static setter filling AdBannerLoader's banner manager. */
public abstract class BannerAdActivityInjector {

    public static void injectBannerAdManager(AdBannerLoader activity, BannerAdManager manager) {
        activity.bannerAdManager = manager;
    }
}
