// Stand-in for a Play services internal type that stats/zzb names only as a constructor parameter type.
package com.google.android.gms.internal.stats;

public interface zzd {
}
