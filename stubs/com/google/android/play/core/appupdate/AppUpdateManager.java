// Stand-in for Play Core's in-app update AppUpdateManager: no network work; the answer is always "no update available".
package com.google.android.play.core.appupdate;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo());
    }

    /** No update is ever available, so no flow starts. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo,
                                            ActivityResultLauncher<IntentSenderRequest> launcher,
                                            AppUpdateOptions options) {
        return false;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }
}
