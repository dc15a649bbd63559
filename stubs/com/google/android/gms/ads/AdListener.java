package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }
}
