/*
 * Client-side Binder proxy helpers: N0 starts a request parcel stamped with the interface
 * descriptor t, and the caller fills it and passes it to l2, N3 or G2, which send it through
 * binder s and recycle that request parcel in a finally block.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
  public final String t;
  public final IBinder s;

  public zaa(IBinder binder, String descriptor) {
    this.s = binder;
    this.t = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.s;
  }

  public final Parcel N0() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(this.t);
    return data;
  }

  /**
   * Synchronous call; the returned reply belongs to the caller, who must recycle it.
   */
  public final Parcel l2(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.s.transact(code, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }

    return reply;
  }

  public final void N3(int code, Parcel data) {
    try {
      try {
        // Flag 1 makes the call one-way, so no reply parcel is passed.
        this.s.transact(code, data, null, 1);
      } finally {
        data.recycle();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }

  }

  public final void G2(int code, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();

      try {
        this.s.transact(code, data, reply, 0);
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }

    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
