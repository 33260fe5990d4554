/*
 * Holds the volatile zze instance read through a(), initially set to a.
 */
package com.google.android.gms.internal.stats;

import b3.c_2;

public final class zzh {
  public static final zze a = new c_2(null);
  public static volatile zze b;

  public static zze a() {
    return b;
  }
  static {
    zzh.b = zzh.a;
  }

}
