// Stand-in for the Google Mobile Ads SDK's LoadAdError: no network work; every load ends with one of these.
package com.google.android.gms.ads;

public class LoadAdError {
    public LoadAdError() {
    }
}
