/*
 * Holds the volatile zzb instance read through a(), initially set to a.
 */
package com.google.android.gms.internal.cloudmessaging;

import X2.a_2;

public final class zze {
  public static final zzb a = new a_2(null);
  public static volatile zzb b;

  public static zzb a() {
    return b;
  }
  static {
    zze.b = zze.a;
  }

}
