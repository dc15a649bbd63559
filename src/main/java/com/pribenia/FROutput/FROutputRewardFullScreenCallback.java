/*
 * Handles the lifecycle of a shown rewarded ad for its FROutputRewardVideoAdapter. Display and
 * close go to the adapter's listener, and a dismissal or a failed show starts the next load.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FROutputRewardFullScreenCallback extends FullScreenContentCallback {
    final FROutputRewardVideoAdapter FROutput_adapter;

    FROutputRewardFullScreenCallback(FROutputRewardVideoAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (FROutput_adapter.FROutput_rewardVideoListener != null)
        {
            FROutput_adapter.FROutput_rewardVideoListener.FROutputOnRewardVideoAdClosed();
        }
        // Clearing the used ad keeps FROutputGetADReady false until the reload below succeeds.
        if (FROutput_adapter.FROutput_rewardedAd != null) {
            FROutput_adapter.FROutput_rewardedAd = null;
        }
        FROutput_adapter.FROutputLoadRewardVideoAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The failed ad stays set, and a successful reload overwrites it.
        FROutput_adapter.FROutputLoadRewardVideoAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdImpression() {
        // Display is reported at impression, because onAdShowedFullScreenContent does nothing.
        if (FROutput_adapter.FROutput_rewardVideoListener != null)
        {
            FROutput_adapter.FROutput_rewardVideoListener.FROutputOnRewardVideoAdDisplayed();
        }
    }

    @Override
    public void onAdClicked() {
    }
}
