/*
 * Implemented by the generated component; InjectableFragment.inject hands it the fragment.
 */
package ad.nativeads;

public interface NativeAdFragmentInjector {
    void injectFragment(NativeAdFragment nativeAdBaseFragment);
}
