/*
 * GmsClient for the phenotype service: it supplies the service descriptor, the start action string
 * and the number 11925000, and turns the bound IBinder into a zzb interface.
 */
package com.google.android.gms.internal.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zze extends GmsClient<zzb> {

  @Override
  public final String H() {
    return "com.google.android.gms.phenotype.internal.IPhenotypeService";
  }

  @Override
  public final String I() {
    return "com.google.android.gms.phenotype.service.START";
  }

  @Override
  public final int m() {
    return 11925000;
  }

  @Override
  public final IInterface v(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
      // A same-process zzb registered under the descriptor is used directly; any other binder is
      // wrapped in a new zzc.
      return localInterface instanceof zzb ? (zzb)localInterface : new zzc(binder);
    }
  }

  public zze(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
    // Passes the fixed value 51 to GmsClient along with the caller's arguments.
    super(context, looper, 51, settings, callbacks, listener);
  }
}
