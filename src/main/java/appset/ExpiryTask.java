/*
 * On each run, compares client.b() with the current DefaultClock reading and calls zzl.f on
 * zzl.c(client) once the reading is past it. A value of -1 skips the check.
 */
package appset;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.appset.zzi;
import com.google.android.gms.internal.appset.zzl;

/** Runnable that checks the client's expiry time. */
public final class ExpiryTask implements Runnable {
    public final zzl client;

    public ExpiryTask(zzl client, zzi clientEventManager) {
        this.client = client;
    }

    @Override
    public final void run() {

        long expiryTime = client.b();
        if (expiryTime != -1 && DefaultClock.d().a() > expiryTime) {
            zzl.f(zzl.c(client));
        }
    }
}
