/*
 * Loads and shows a portrait app-open ad for one activity and ad unit, which callers must set
 * before loading. A successful load stores the ad, resets the retry count and marks it ready, and
 * shows it at once if auto-show was requested. A failed load schedules another load with
 * exponential backoff. Showing attaches a FROutputFullScreenCallback, which reloads after
 * dismissal or a failure to show, so loading and showing alternate.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.TimeUnit;

public class FROutputSplashAdapter {
    private AppOpenAd FROutput_splashOpenAd;
    public Activity FROutput_activity;
    public String FROutput_ad_unit;
    private int FROutput_splashRetryAttempt;
    private boolean FROutput_isReady = false;
    public boolean FROutput_autoShow = false;
    public FROutputSplashListener FROutput_splashListener;


    public void FROutputLoadSplashAD() {
        FROutputToolsManager.instance().FROutputLogWithDebug("======", "LOADSplash");
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(FROutput_activity, FROutput_ad_unit, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADSplashFailed");
                FROutput_splashRetryAttempt++;
                // The delay doubles with each failure and is capped at 2^6 seconds: attempt 1
                // waits 2 s, attempt 3 waits 8 s, and attempt 6 and beyond wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, FROutput_splashRetryAttempt)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FROutputLoadSplashAD();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                FROutput_splashOpenAd = appOpenAd;
                // Resetting here means the next run of failures starts again at a 2 s delay.
                FROutput_splashRetryAttempt = 0;
                FROutputToolsManager.instance().FROutputLogWithDebug("=====FROutputSplashAdapter", "onSplashAdLoaded");
                FROutput_isReady = true;
                if (FROutput_autoShow) {
                    // Cleared before showing, so a launch that found no ad ready shows only the
                    // next load by itself; later loads only mark the ad ready.
                    FROutput_autoShow = false;
                    FROutputShowSplashAd("launch");
                }
            }
        });
    }

    public Boolean FROutputIsADReady() {
        return FROutput_isReady;
    }


    /**
     * Needs an ad stored by an earlier successful load; ready is cleared after showing, so callers
     * wait for the reload to set it again.
     */
    public  void FROutputShowSplashAd(String AdWhere) {
        FROutput_splashOpenAd.setFullScreenContentCallback(new FROutputFullScreenCallback(this));
        FROutput_splashOpenAd.show(FROutput_activity);
        FROutput_isReady = false;
    }
}
