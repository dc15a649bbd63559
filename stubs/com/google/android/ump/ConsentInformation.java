package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.ads.AdStandIn;

/*
 * Stand-in for Google's User Messaging Platform (not served by any registry reachable here): the
 * info update succeeds on the main looper, and from then on ads may be requested.
 */
public class ConsentInformation {
    private boolean updated;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        AdStandIn.post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
