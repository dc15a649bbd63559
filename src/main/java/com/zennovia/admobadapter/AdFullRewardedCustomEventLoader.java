/*
 * Adapts an AdMob rewarded ad to the mediation rewarded-ad interface. loadAd fetches the ad for
 * the ad unit id in the server parameters, and showAd presents it. On load, the ad is stored and
 * given a FullScreenContentCallback, and this object is handed to onSuccess. The
 * MediationRewardedAdCallback that onSuccess returns then receives the show, impression, click,
 * dismiss and reward events. Because both the full-screen callback and the reward listener read
 * rewardedAdCallback, they depend on onSuccess having run first.
 */
package com.zennovia.admobadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdFullRewardedCustomEventLoader implements MediationRewardedAd {

    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            mediationAdLoadCallback;
    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    /**
     * Assigned only in onAdLoaded, and every listener below dereferences it, so events are
     * forwarded only after a successful load.
     */
    private MediationRewardedAdCallback rewardedAdCallback;

    /**
     * Non-null from a successful load until the ad is dismissed, and showAd checks it before
     * showing.
     */
    private RewardedAd rewardedAd;

    public AdFullRewardedCustomEventLoader(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Opened, impression and video start are all reported together at the moment the
                // ad appears.
                rewardedAdCallback.onAdOpened();
                rewardedAdCallback.reportAdImpression();
                rewardedAdCallback.onVideoStart();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the reference makes any later showAd call do nothing until another load
                // succeeds.
                rewardedAd = null;
                rewardedAdCallback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedAdCallback.onAdFailedToShow(adError);
            }

            @Override
            public void onAdClicked() {
                rewardedAdCallback.reportAdClicked();
            }
        };

        Bundle serverParameters = mediationRewardedAdConfiguration.getServerParameters();
        String adUnitId = serverParameters.getString("parameter");

        RewardedAd.load(mediationRewardedAdConfiguration.getContext(),
                adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd loadedAd) {
                        Log.e("===", "RewardedAd Loaded");
                        rewardedAd = loadedAd;
                        // The callback is attached before onSuccess exposes this adapter, so every
                        // full-screen event of a shown ad reaches the handlers above.
                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // The adapter itself is passed to onSuccess, so mediation later calls its
                        // showAd.
                        rewardedAdCallback = mediationAdLoadCallback.onSuccess(AdFullRewardedCustomEventLoader.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {
                        Log.e("===", "RewardedAd Failed" + e.getMessage());
                        // The load error is only logged, and mediation always receives the fixed
                        // "No fill." message instead of the original error.
                        mediationAdLoadCallback.onFailure("No fill.");
                    }
                });
    }

    @Override
    public void showAd(Context context) {
        if (rewardedAd != null) {
            // The context is cast to Activity, so any other Context type passed here throws
            // ClassCastException.
            rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardedAdCallback.onUserEarnedReward(rewardItem);
                }
            });
        }
    }
}
