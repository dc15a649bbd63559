package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);

    void onFailure(String errorMessage);
}
