package app.adconfig;

/**
 * Which native ad layout NativeAdManager.getLayoutRes picks.
 */
public enum AdType {
    AD_TYPE_NATIVE_SMALL_CTA_END,
    AD_TYPE_NATIVE_MEDIUM_CTA_BOTTOM,
    AD_TYPE_NATIVE_SMALL_CTA_BOTTOM
}
