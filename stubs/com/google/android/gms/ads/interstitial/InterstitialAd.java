/*
 * Stand-in for Google Mobile Ads, whose packages are not served here: only the members that Mimik
 * calls. There is no ad server, so no ad ever loads.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** With no ad server to ask, every load fails, and the games open their results without an ad. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Unlike the real SDK, which answers later, the callback runs before load returns.
        callback.onAdFailedToLoad(new LoadAdError("No ad server here: no ad loaded"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
