/*
 * Creates a medium-rectangle banner AdView, keeps it hidden in the activity's content root, and
 * toggles its visibility on request while keeping a fresh ad loaded. FROutputInitBannerAdapter
 * must run first, since the load, show and hide methods use FROutput_adView. FROutput_IsAdReady
 * links these steps: a load sets it, FROutputMRECShowRunnable clears it when showing a loaded ad,
 * and FROutputLoadMRECView requests only while it is false. Hiding after a show therefore fetches
 * a replacement. Paid events are passed on as BANNER revenue.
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

public class FROutputMRECBannerAdapter extends Activity {
    public Boolean FROutput_IsShow = false;
    /**
     * Set by onAdLoaded and cleared when a loaded ad is shown; a failed load leaves it as it was,
     * so a later load or show tries again while it is false.
     */
    public Boolean FROutput_IsAdReady = false;
    public Activity FROutput_activity;
    public String FROutput_ad_unit;
    AdView FROutput_adView;

    public void FROutputInitBannerAdapter() {
        FROutput_adView = new AdView(FROutput_activity);
        AdSize FROutput_adSize = getAdSize(FROutput_activity);
        FROutput_adView.setAdSize(FROutput_adSize);
        FROutput_adView.setAdUnitId(FROutput_ad_unit);
        FROutput_adView.setOnPaidEventListener(new OnPaidEventListener()  {
            @Override
            public void onPaidEvent(AdValue adValue) {
                double FROutput_revenue = adValue.getValueMicros() / 1000000.0;
                FROutputFirebaseManager.instance().FROutputLogFirebaseRevenue(FROutput_revenue, "BANNER", "Admob", FROutput_ad_unit);
            }});
        FROutput_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                FROutputToolsManager.instance().FROutputLogWithDebug("=========","MRECLoaded");
                FROutput_IsAdReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                FROutputToolsManager.instance().FROutputLogWithDebug("=========","MRECLoadFailed" + adError.getMessage());
            }

            @Override
            public void onAdOpened() {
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
        });
        // The view starts hidden and is attached once; show and hide only change its visibility
        // and never re-add it.
        FROutput_adView.setVisibility(View.GONE);
        ViewGroup rootView = FROutput_activity.findViewById(android.R.id.content);
        rootView.addView(FROutput_adView);
    }

    public void FROutputLoadMRECView() {
        // Skips the request while a loaded, unshown ad is waiting.
        if(!FROutput_IsAdReady)
        {
            AdRequest FROutput_adRequest =
                    new AdRequest.Builder()
                            .build();

            FROutput_adView.loadAd(FROutput_adRequest);
        }
    }

    public void FROutputShowMRECView() {
        FROutput_IsShow = true;
        FROutput_activity.runOnUiThread(new FROutputMRECShowRunnable(this));
    }

    public void FROutputHideMRECView() {
        FROutput_IsShow = false;
        FROutput_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(FROutput_adView != null) {
                    FROutput_adView.setVisibility(View.GONE);
                    // Requests a replacement on hide, which is skipped if the loaded ad was never
                    // shown.
                    FROutputLoadMRECView();
                }
            }
        });
    }

    /**
     * Builds a 300x250 dp inline adaptive size by converting to pixels with dip2px and back with
     * truncating division. At density 2.625, 300 dp gives 788 px and 788 / 2.625 = 300 dp. 250 dp
     * gives 656 px and 656 / 2.625 = 249 dp, so rounding can lose one dp in height.
     */
    private AdSize getAdSize(Activity activity) {
        int FROutput_adWidth;

        Display FROutput_display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics FROutput_outMetrics = new DisplayMetrics();
        FROutput_display.getMetrics(FROutput_outMetrics);

        float FROutput_widthPixels = FROutput_outMetrics.widthPixels;
        float FROutput_density = FROutput_outMetrics.density;

        int vw = dip2px(FROutput_activity,300);
        int vh = dip2px(FROutput_activity,250);

        // Screen width is used only if the converted pixel width is 0.
        FROutput_adWidth = (int) (vw == 0 ? FROutput_widthPixels : vw);
        int FROutput_adjWidth = (int) (FROutput_adWidth / FROutput_density);
        int FROutput_adjHeight = (int) (vh / FROutput_density);

        return AdSize.getInlineAdaptiveBannerAdSize(FROutput_adjWidth, FROutput_adjHeight);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 300 dp at
        // density 1.5 gives 450.5, which is cast to 450.
        return (int)(dpValue * scale + 0.5f);
    }
}
