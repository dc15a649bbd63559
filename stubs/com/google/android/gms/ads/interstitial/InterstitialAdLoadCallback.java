package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
