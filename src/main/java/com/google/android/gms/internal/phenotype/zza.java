/*
 * Proxy base holding a remote binder and its interface descriptor; asBinder returns that same
 * binder unchanged.
 */
package com.google.android.gms.internal.phenotype;

import android.os.IBinder;
import android.os.IInterface;

public class zza implements IInterface {
  public final String t;
  public final IBinder s;

  public zza(IBinder binder, String descriptor) {
    this.s = binder;
    this.t = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return this.s;
  }
}
