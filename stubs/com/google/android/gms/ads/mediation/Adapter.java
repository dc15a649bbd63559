package com.google.android.gms.ads.mediation;

/* Stand-in for the Google Mobile Ads SDK's mediation adapter base (not served by any registry reachable here): mediation calls these loads. */
public abstract class Adapter {
    public abstract void loadNativeAd(MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback);

    public abstract void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);
}
