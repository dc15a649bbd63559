/*
 * Relays full-screen app-open ad events to the splash adapter's listener. Display and dismissal
 * are reported only when a listener is set, and both dismissal and a failure to show start loading
 * the next ad, so a fresh ad is fetched after each one is used.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FROutputFullScreenCallback extends FullScreenContentCallback {
    final FROutputSplashAdapter adapter;


    FROutputFullScreenCallback(FROutputSplashAdapter splashAdapter) {
        adapter = splashAdapter;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (adapter.FROutput_splashListener != null) {
            adapter.FROutput_splashListener.FROutputOnSplashAdClosed();
        }
        adapter.FROutputLoadSplashAD();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adapter.FROutputLoadSplashAD();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (adapter.FROutput_splashListener != null) {
            adapter.FROutput_splashListener.FROutputOnSplashAdDisplayed();
        }
    }
}
