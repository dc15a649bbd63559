/*
 * Reacts to the lifecycle of a shown interstitial for its FROutputIntertitialAdapter. It forwards
 * display and close to the adapter's listener, and starts the next load once the current ad is
 * dismissed or fails to show.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FROutputIntertitialFullScreenCallback extends FullScreenContentCallback {

    final FROutputIntertitialAdapter FROutput_adapter;

    FROutputIntertitialFullScreenCallback(FROutputIntertitialAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (FROutput_adapter.FROutput_intertitialListener != null)
        {
            FROutput_adapter.FROutput_intertitialListener.FROutputOnIntertitialAdClosed();
        }
        // Dropping the used ad makes FROutputGetADReady return false until the reload below
        // succeeds.
        if (FROutput_adapter.FROutput_interstitialAd != null) {
            FROutput_adapter.FROutput_interstitialAd = null;
        }
        FROutput_adapter.FROutputLoadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad object is kept here, and a successful reload replaces it.
        FROutput_adapter.FROutputLoadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdImpression() {
        // Display is reported at impression, because onAdShowedFullScreenContent does nothing.
        if (FROutput_adapter.FROutput_intertitialListener != null)
        {
            FROutput_adapter.FROutput_intertitialListener.FROutputOnIntertitialAdDisplayed();
        }
    }

    @Override
    public void onAdClicked() {}
}
