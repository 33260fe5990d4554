// Stand-in for a Play services internal type that stats/zzb names only as a parameter type.
package com.google.android.gms.internal.stats;

public interface zzc {
}
