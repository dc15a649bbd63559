package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

/* Stand-in for the Google Mobile Ads SDK's app-open ad (not served by any registry reachable here); see AdStandIn. */
public class AppOpenAd extends AdStandIn {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback callback) {
        deliver(adUnitId, callback, new AppOpenAd());
    }

    public void show(Activity activity) {
        watch(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
