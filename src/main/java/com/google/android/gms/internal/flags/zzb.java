/*
 * Service-side Binder base that registers itself under the given descriptor and routes incoming
 * calls to N0, which subclasses override; the default N0 handles nothing and returns false.
 */
package com.google.android.gms.internal.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled;
    // Codes up to 16777215 must carry this descriptor as interface token before reaching N0.
    if (code > 16777215) {
      handled = super.onTransact(code, data, reply, flags);
    } else {
      data.enforceInterface(this.getInterfaceDescriptor());
      handled = false;
    }
    if (handled) {
      return true;
    }
    return this.N0(code, data, reply, flags);
  }

  public zzb(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  public boolean N0(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }
}
