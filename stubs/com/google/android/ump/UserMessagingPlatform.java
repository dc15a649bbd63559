package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

/*
 * Stand-in for Google's User Messaging Platform (not served by any registry reachable here): no
 * consent form is required, so the form step ends at once, with no error, on the main looper.
 */
public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        AdStandIn.post(() -> listener.onConsentFormDismissed(null));
    }
}
