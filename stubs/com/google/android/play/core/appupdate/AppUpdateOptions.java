// Stand-in for Play Core's AppUpdateOptions: no network work; the update type is accepted and unused.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {

    public static Builder newBuilder(int appUpdateType) {
        return new Builder();
    }

    public static class Builder {
        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
