package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
