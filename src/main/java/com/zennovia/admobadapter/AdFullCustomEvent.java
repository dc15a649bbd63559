/*
 * Answers AdMob mediation's native and rewarded load requests by handing each configuration and
 * callback to a newly built loader and starting it at once. The adapter holds no state of its own,
 * so requests never share a loader.
 */
package com.zennovia.admobadapter;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * The custom-event adapter that AdMob mediation starts: each request gets its own loader.
 */
public class AdFullCustomEvent extends Adapter {

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration adConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        // The loader is started right away and not kept; its result reaches mediation only through
        // the callback.
        new AdFullNativeCustomEventLoader(adConfiguration, callback).loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        new AdFullRewardedCustomEventLoader(adConfiguration, callback).loadAd();
    }
}
