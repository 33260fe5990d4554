package app.ads;

/**
 * BannerAdFragment.injectIfNecessary casts the generated component to this type.
 */
public interface AdsFragmentInjector {
    void injectBannerAdFragment(BannerAdFragment bannerAdFragment);
}
