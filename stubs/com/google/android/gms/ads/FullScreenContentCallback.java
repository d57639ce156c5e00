/*
 * Stand-in for Google Mobile Ads, whose packages are not served here: only the members that Mimik
 * calls. There is no ad server, so no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
