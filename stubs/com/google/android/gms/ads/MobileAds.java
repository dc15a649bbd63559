package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): initialization completes on the main looper. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdStandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
