// Stand-in for Play Core's InstallStateUpdatedListener: no network work; the stand-in never installs, so it is never called.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
