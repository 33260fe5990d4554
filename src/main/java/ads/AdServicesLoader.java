/*
 * Runs a ContentCallback's create(context) and returns its result. A NoClassDefFoundError becomes
 * a debug log under the caller's tag and a null result, while other errors propagate. Callers must
 * treat null as meaning the needed classes were absent at run time.
 */
package ads;

import android.content.Context;
import android.util.Log;

import functions.ContentCallback;

import runtime.Intrinsics;

public final class AdServicesLoader {

    public static final AdServicesLoader INSTANCE = new AdServicesLoader();

    public final Object loadAdServices(Context context, String tag, final ContentCallback manager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            return manager.create(context);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + SdkVersionInfo.INSTANCE.getVersion());
            return null;
        }
    }
}
