/*
 * Shows the loaded rewarded ad on the UI thread with a reward listener tied to this runnable. It
 * then clears FROutput_isAdReady, so the ad reads as not ready until the next load.
 */
package com.pribenia.FROutput;

class FROutputRewardShowRunnable implements Runnable {
    final FROutputRewardVideoAdapter FROutput_adapter;


    FROutputRewardShowRunnable(FROutputRewardVideoAdapter FROutput_adapterParam  ) {
        FROutput_adapter = FROutput_adapterParam;
    }
    @Override
    public void run() {
        FROutput_adapter.FROutput_rewardedAd.show(FROutput_adapter.FROutput_activity, new FROutputRewardEarnedListener(this));
        FROutput_adapter.FROutput_isAdReady = false;
    }
}
