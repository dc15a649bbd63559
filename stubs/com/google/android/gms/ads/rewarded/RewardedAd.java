package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/* Stand-in for the Google Mobile Ads SDK's rewarded ad (not served by any registry reachable here); see AdStandIn. */
public class RewardedAd extends AdStandIn {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        deliver(adUnitId, callback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        watch(rewardListener);
    }
}
