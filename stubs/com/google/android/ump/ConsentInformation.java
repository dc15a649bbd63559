package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.ads.AdStandIn;

/*
 * Stand-in for Google's User Messaging Platform (not served by any registry reachable here): the
 * info update succeeds on the main looper, and from then on ads may be requested, until reset.
 */
public class ConsentInformation {
    private boolean updated;

    /** Set by a test to stand for an info update that fails (no network, say); null lets it succeed. */
    public FormError updateFailure;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        AdStandIn.post(() -> {
            if (updateFailure != null) {
                onFailure.onConsentInfoUpdateFailure(updateFailure);
                return;
            }
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public void reset() {
        updated = false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
