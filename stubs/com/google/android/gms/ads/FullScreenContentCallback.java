// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: no network work; no full-screen ad ever loads, so the stand-in never calls it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
