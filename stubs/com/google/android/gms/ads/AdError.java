// Stand-in for the Google Mobile Ads SDK's AdError: no network work; the stand-in never reports one.
package com.google.android.gms.ads;

public class AdError {
    AdError() {
    }
}
