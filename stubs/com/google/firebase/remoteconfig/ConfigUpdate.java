// Stand-in for Firebase Remote Config's ConfigUpdate: no network work; no update is ever pushed.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
