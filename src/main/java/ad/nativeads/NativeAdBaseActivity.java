/*
 * Runs inject() as soon as the activity reports an available context, so injection happens before
 * subclasses use their fields.
 */
package ad.nativeads;

import android.content.Context;

import app.ads.AdBannerLoader;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class NativeAdBaseActivity extends AdBannerLoader {
    public boolean isReady = false;

    public NativeAdBaseActivity() {
        registerReadyListener();
    }

    @Override
    public abstract void inject();

    private void registerReadyListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
