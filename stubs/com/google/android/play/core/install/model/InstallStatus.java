// Stand-in for Play Core's InstallStatus constants: no network work.
package com.google.android.play.core.install.model;

public @interface InstallStatus {
    int DOWNLOADING = 2;
}
