package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
