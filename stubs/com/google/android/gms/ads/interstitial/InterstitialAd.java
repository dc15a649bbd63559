package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

/* Stand-in for the Google Mobile Ads SDK's interstitial (not served by any registry reachable here); see AdStandIn. */
public class InterstitialAd extends AdStandIn {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        watch(null);
    }
}
