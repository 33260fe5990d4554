package com.google.android.gms.internal.base;

import K.a_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class zao extends a_2 {
  // When the platform check holds, the receiver is registered with flag 2.
  public static Intent n(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // Without the check, the two-argument overload is used.
    return !W2.a_2.a() ? context.registerReceiver(receiver, filter) : context.registerReceiver(receiver, filter, true != W2.a_2.a() ? 0 : 2);
  }
}
