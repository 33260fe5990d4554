/*
 * Registers a broadcast receiver, using the flags overload of registerReceiver only on Android 13
 * or later and the two-argument form before that; returns whatever registerReceiver returns.
 */
package com.google.android.gms.internal.base;

import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class zao extends ContextCompat {
  // When the platform check holds, the receiver is registered with flag 2.
  public static Intent n(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    return !BuildCompat.isAtLeastT() ? context.registerReceiver(receiver, filter) : context.registerReceiver(receiver, filter, true != BuildCompat.isAtLeastT() ? 0 : 2);
  }
}
