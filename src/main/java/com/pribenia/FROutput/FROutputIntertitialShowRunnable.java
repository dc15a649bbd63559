/*
 * Shows the adapter's loaded interstitial from the UI thread and then marks it as not ready, so
 * FROutputGetADReady returns false until the next load completes.
 */
package com.pribenia.FROutput;

class FROutputIntertitialShowRunnable implements Runnable {
    final FROutputIntertitialAdapter FROutput_adapter;
    FROutputIntertitialShowRunnable(FROutputIntertitialAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }
    @Override
    public void run() {
        FROutput_adapter.FROutput_interstitialAd.show(FROutput_adapter.FROutput_activity);
        FROutput_adapter.FROutput_isReady = false;
    }
}
