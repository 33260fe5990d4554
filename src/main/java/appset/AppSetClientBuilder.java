/*
 * Builder for a Google Play services Api client. Its factory method c passes the context, looper,
 * client settings and both connection listeners to a new zzd.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.appset.zzd;

/** Builds the {@link zzd} client. */
public final class AppSetClientBuilder extends Api.AbstractClientBuilder<Api.ApiOptions.NoOptions, zzd> {

    @Override
    public final Api.Client c(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Api.ApiOptions.NoOptions apiOptions,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        // apiOptions is not passed on, because NoOptions carries no values. Each call creates a
        // separate zzd.
        return new zzd(
                context,
                looper,
                clientSettings,
                connectionCallbacks,
                connectionFailedListener);
    }
}
