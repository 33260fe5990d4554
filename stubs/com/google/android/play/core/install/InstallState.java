// Stand-in for Play Core's InstallState: no network work; the stand-in never makes one.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
