// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException: no network work; never thrown.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
