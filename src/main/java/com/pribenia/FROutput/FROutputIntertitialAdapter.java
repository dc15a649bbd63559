/*
 * Loads and shows one interstitial ad at a time for FROutput_activity, and retries failed loads
 * with exponential backoff. FROutputLoadInterstitialAd stores each loaded ad and wires it to two
 * listeners. FROutputIntertitialFullScreenCallback reloads after dismissal or a failed show, and
 * FROutputIntertitialPaidEventListener passes on revenue. FROutput_activity and FROutput_ad_unit
 * must be set before the first load. FROutputGetADReady gates FROutputShowIntertitialAd, whose
 * runnable clears the ready flag.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

public class FROutputIntertitialAdapter extends Activity {
    /**
     * Counts consecutive failed loads and sets the backoff exponent; it is reset to 0 on each
     * successful load.
     */
    private int FROutput_interRetryAttempt;
    public FROutputIntertitialListener FROutput_intertitialListener;

    public Activity FROutput_activity;
    public String FROutput_ad_unit;

    /**
     * True from a successful load until the show runnable runs, and read only together with a
     * non-null FROutput_interstitialAd.
     */
    boolean FROutput_isReady = false;
    InterstitialAd FROutput_interstitialAd;

    public void FROutputLoadInterstitialAd() {
        FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADINTER");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(FROutput_activity, FROutput_ad_unit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADINTERLoaded");
                FROutput_interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FROutputIntertitialFullScreenCallback(FROutputIntertitialAdapter.this));
                interstitialAd.setOnPaidEventListener(new FROutputIntertitialPaidEventListener(FROutputIntertitialAdapter.this));
                FROutput_interRetryAttempt = 0;
                FROutput_isReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADINTERFailed");
                FROutput_interRetryAttempt++;
                // The delay doubles per failure and stops growing at 2^6: attempt 1 waits 2 s,
                // attempt 3 waits 8 s, and attempt 6 and later wait 64 s (64000 ms).
                long retryDelay = (long) Math.pow(2, Math.min(6, FROutput_interRetryAttempt));
                long delayMillis = TimeUnit.SECONDS.toMillis(retryDelay);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FROutputLoadInterstitialAd();
                    }
                }, delayMillis);
            }
        });
    }

    public boolean FROutputGetADReady()
    {
        // Both the ad and the flag are needed: after a show the ad stays set but the flag is
        // false, and after dismissal the ad is nulled.
        if(FROutput_interstitialAd != null)
        {
            return FROutput_isReady;
        }else {
            return  false;
        }
    }

    public void FROutputShowIntertitialAd() {
        // Requires a loaded ad, since the runnable calls show on FROutput_interstitialAd directly.
        FROutput_activity.runOnUiThread(new FROutputIntertitialShowRunnable(this));
    }
}
