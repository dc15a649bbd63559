/*
 * Builds an AdMob banner that sits hidden at the bottom of the host activity's content view, then
 * loads, shows and hides it on request. FROutput_activity and FROutput_ad_unit must be set before
 * FROutputInitBannerAdapter, and that init must run before load, show or hide, which use
 * FROutput_adView without a null check. FROutput_IsAdReady is shared with
 * FROutputBannerShowRunnable: the load listener sets it, showing clears it, and while it is true
 * load requests are skipped. Paid events send their revenue in currency units to the Firebase
 * manager.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class FROutputBannerAdapter extends Activity {
    AdView FROutput_adView;

    public Activity FROutput_activity;
    public String FROutput_ad_unit;

    public Boolean FROutput_IsShow = false, FROutput_IsAdReady = false;

    public void FROutputInitBannerAdapter() {
        // The view is built on the stored activity, not on this adapter instance.
        FROutput_adView = new AdView(this.FROutput_activity);
        FROutput_adView.setAdSize(getAdSize(FROutput_activity));
        FROutput_adView.setAdUnitId(FROutput_ad_unit);
        FROutput_adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // The SDK reports micro-units, so 250000 micros becomes 0.25.
                double value = adValue.getValueMicros() / 1000000d;
                FROutputFirebaseManager.instance().FROutputLogFirebaseRevenue(value,"BANNER","Admob",FROutput_ad_unit);
            }
        });

        FROutput_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                FROutputToolsManager.instance().FROutputLogWithDebug( "=========", "MRECLoaded");
                // This marks an ad as loaded and not yet shown, so later load calls skip a new
                // request.
                FROutput_IsAdReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                FROutputToolsManager.instance().FROutputLogWithDebug( "=========", "MRECLoadFailed" + loadAdError.getMessage());
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdOpened() {
            }
        });


        // The banner starts hidden, so nothing appears until the show runnable makes it visible.
        FROutput_adView.setVisibility(View.GONE);

        ViewGroup view = this.FROutput_activity.findViewById(android.R.id.content);
        view.addView(FROutput_adView);
    }


    public void FROutputLoadBannerView() {
        // A loaded ad that has not been shown is kept instead of being replaced by a new request.
        if (FROutput_IsAdReady == true) {

        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            FROutput_adView.loadAd(adRequest);
        }
    }

    public void FROutputShowBannerView() {
        FROutput_IsShow = true;
        FROutput_activity.runOnUiThread(new FROutputBannerShowRunnable(this));
    }

    public void FROutputHideBannerView() {
        FROutput_IsShow = false;
        FROutput_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (FROutput_adView != null) {
                    FROutput_adView.setVisibility(View.GONE);
                    // If the banner was shown, the ready flag is already cleared, so this requests
                    // the next ad while the banner is hidden.
                    FROutputLoadBannerView();
                }
            }
        });
    }


    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // 320 dp is converted to pixels and then divided back by density on the width line, so at
        // density 2.0 this gives 640 px and then 320 dp.
        int FROutput_bannerSizeConfig = dip2px(FROutput_activity, 320);

        float adWidthPixels = FROutput_bannerSizeConfig;

        // Fall back to the full screen width when no banner width is available
        if (FROutput_bannerSizeConfig == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }


        // 50 dp becomes 100 px at density 2.0, then 50 again after the density division.
        float adHeight = dip2px(FROutput_activity, 50);


        int adWidth = (int) (adWidthPixels / density);
        int adHeights = (int) (adHeight / density);

        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeights);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 50 dp at density 1.5 gives
        // 75.5, which becomes 75.
        return (int) (dpValue * scale + 0.5f);
    }
}
