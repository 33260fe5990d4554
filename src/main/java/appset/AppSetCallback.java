package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.appset.zze;
import com.google.android.gms.internal.appset.zzp;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Implementation of {@link zze} that passes the App Set ID result to a task.
 */
public final class AppSetCallback extends zze {
    public final TaskCompletionSource callback;

    /**
     * Only the completion source is kept. The first argument is not stored.
     */
    public AppSetCallback(zzp sessionCreatorImpl, TaskCompletionSource callback) {
        super();

        this.callback = callback;
    }

    /**
     * Receives the result from an appset ID call.
     *
     * @param status       status of the appset ID call.
     * @param appSetIdInfo AppSetIdInfo result.
     */
    @Override
    public final void z4(Status status, zzc appSetIdInfo) {

        // A null info becomes a null result instead of failing. The status is handed over with the
        // result so the task can still complete in both cases.
        TaskUtil.a(
                status,
                appSetIdInfo != null
                        ? new AppSetIdInfo(
                        appSetIdInfo.y1(),
                        appSetIdInfo.a())
                        : null,
                callback);
    }
}
