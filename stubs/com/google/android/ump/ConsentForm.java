package com.google.android.ump;

/* Stand-in for Google's User Messaging Platform (not served by any registry reachable here): no consent form is required. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
