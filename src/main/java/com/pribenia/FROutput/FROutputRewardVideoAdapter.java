/*
 * Keeps one rewarded ad loaded for FROutput_activity and FROutput_ad_unit, and retries failed
 * loads with exponential backoff. Each load is posted to the UI thread. A successful load stores
 * the ad, attaches FROutputRewardFullScreenCallback (which reloads after dismissal or a failed
 * show) and FROutputRewardPaidEventListener, then marks the ad ready. FROutputShowRewardVideoAd
 * hands the ad to FROutputRewardShowRunnable, which shows it and clears the ready flag. Rewards
 * reach FROutput_rewardVideoListener through FROutputRewardEarnedListener.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

public class FROutputRewardVideoAdapter extends Activity{
    /**
     * True from a successful load until a show; FROutputGetADReady reads it together with
     * FROutput_rewardedAd.
     */
    Boolean FROutput_isAdReady = false;
    RewardedAd FROutput_rewardedAd;
    public Activity FROutput_activity;
    public String FROutput_ad_unit;
    public FROutputRewardVideoListener FROutput_rewardVideoListener;
    /**
     * Counts consecutive failed loads and is reset to 0 on success.
     */
    private int FROutput_rewardRetryAttempt;

    public void FROutputLoadRewardVideoAd() {
        FROutput_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADREWARD");
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(FROutput_activity, FROutput_ad_unit,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADREWARDFailed");
                            FROutput_rewardRetryAttempt++;
                            // Backoff in seconds is 2^min(6, attempts): 2 s, 4 s, 8 s, and so on,
                            // up to 64 s from the sixth failure on.
                            long retryDelay = (long) Math.pow(2, Math.min(6, FROutput_rewardRetryAttempt));
                            long delayMillis = TimeUnit.SECONDS.toMillis(retryDelay);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Retries go through the public method, so each attempt is
                                    // again posted to the UI thread.
                                    FROutputLoadRewardVideoAd();
                                }
                            }, delayMillis);
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            FROutput_rewardedAd = rewardedAd;
                            rewardedAd.setFullScreenContentCallback(new FROutputRewardFullScreenCallback(FROutputRewardVideoAdapter.this));
                            rewardedAd.setOnPaidEventListener(new FROutputRewardPaidEventListener(FROutputRewardVideoAdapter.this));
                            FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADREWARDLoaded");
                            FROutput_isAdReady = true;
                            FROutput_rewardRetryAttempt = 0;
                        }
                    });
            }
        });
    }

    public boolean FROutputGetADReady()
    {
        if(FROutput_rewardedAd != null)
        {
            // Ready only while an ad is held and has not been shown; after dismissal the ad is
            // nulled.
            return FROutput_isAdReady;
        }else {
            return  false;
        }
    }

    public void FROutputShowRewardVideoAd() {
        // Requires FROutputGetADReady to be true, since the runnable calls show on
        // FROutput_rewardedAd directly.
        FROutput_activity.runOnUiThread(new FROutputRewardShowRunnable(this));
    }
}
