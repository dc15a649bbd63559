/*
 * Loads a native ad for an AdMob mediation custom event and reports the result back to the
 * mediation callback. It reads an ad unit id from the server parameters and requests the ad
 * through AdLoader. On success the loaded NativeAd is wrapped in AdFullUnifiedNativeAdMapper and
 * passed to onSuccess, and the MediationNativeAdCallback that onSuccess returns is kept. On
 * failure the load error's code, message and domain are copied into an AdError for onFailure. Both
 * outcomes arrive asynchronously after loadAd is called.
 */
package com.zennovia.admobadapter;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdFullNativeCustomEventLoader {
    private static final String TAG = "NativeCustomEvent";

    private final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
            mediationAdLoadCallback;
    private final MediationNativeAdConfiguration mediationNativeAdConfiguration;
    /**
     * Null until onNativeAdLoaded stores the callback returned by onSuccess.
     */
    private MediationNativeAdCallback mediationNativeAdCallback;

    public AdFullNativeCustomEventLoader(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.mediationNativeAdConfiguration = mediationNativeAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Bundle serverParameters = mediationNativeAdConfiguration.getServerParameters();
        // The ad unit id comes from the "parameter" key of the custom event's server parameters,
        // and getString gives null when that key is absent.
        String adUnitId = serverParameters.getString("parameter");

        new AdLoader.Builder(mediationNativeAdConfiguration.getContext(), adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                AdFullUnifiedNativeAdMapper unifiedNativeAdMapper = new AdFullUnifiedNativeAdMapper(nativeAd);
                mediationNativeAdCallback = mediationAdLoadCallback.onSuccess(unifiedNativeAdMapper);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                int code = adError.getCode();
                String message = adError.getMessage();
                String domain = adError.getDomain();
                // The error is rebuilt as a plain AdError because onFailure takes one, and its
                // code, message and domain pass through unchanged.
                AdError admobError = new AdError(code, message, domain);
                mediationAdLoadCallback.onFailure(admobError);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
    }
}
