// Stand-in for Play Core's AppUpdateType constants: no network work.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int IMMEDIATE = 1;
}
