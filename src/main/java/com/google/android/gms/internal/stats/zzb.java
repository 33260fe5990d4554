/*
 * No-op Closeable: a() ignores its arguments and returns the shared instance s, and close does
 * nothing.
 */
package com.google.android.gms.internal.stats;

import java.io.Closeable;

public final class zzb implements Closeable, AutoCloseable {
  public static final zzb s = new zzb(false, null);

  public static zzb a(boolean flag, zzc options) {
    return zzb.s;
  }

  public zzb(boolean flag, zzd options) {
  }

  @Override
  public final void close() {
  }
}
