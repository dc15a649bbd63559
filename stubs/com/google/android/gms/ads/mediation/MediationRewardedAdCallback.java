package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public interface MediationRewardedAdCallback {
    void onAdOpened();

    void reportAdImpression();

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdClosed();

    void onAdFailedToShow(AdError adError);

    void reportAdClicked();
}
