/*
 * Holds the replaceable zaq instance read through a(), starting as a.
 */
package com.google.android.gms.internal.base;

import W2.b_2;

public final class zat {
  public static final zaq a = new b_2(null);
  public static volatile zaq b;

  public static zaq a() {
    return b;
  }
  static {
    zat.b = zat.a;
  }

}
