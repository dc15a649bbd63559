/*
 * Loads a native ad, binds it into an inflated layout, and shows or removes that layout at the
 * bottom of the activity's content root. FROutputLoadNativeAdView replaces any previous ad, binds
 * the new one through FROutputBindNativeView and marks it ready. Failed loads retry with
 * exponential backoff. FROutputShowNativeAd hands placement to FROutputNativeShowRunnable, which
 * creates FROutput_adContainer. The layout's close button calls FROutputHideNativeAd, which
 * notifies the listener, removes the container and starts the next load.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.concurrent.TimeUnit;

public class FROutputNativeAdapter extends Activity {
    public boolean FROutput_isShow = false;

    private boolean FROutput_isReady = false;
    /**
     * Counts consecutive failed loads and drives the retry delay; it is reset to 0 when an ad
     * arrives.
     */
    private int FROutput_nativeRetryAttempt;
    public FROutputNativeListener FROutput_nativeListener;
    public Activity FROutput_activity;
    public String FROutput_ad_unit;

    private NativeAd FROutput_nativeAd;

    /**
     * Bound view for the current ad, rebuilt on every load, so a show after a reload places a
     * fresh view.
     */
    NativeAdView FROutput_adView;

    /**
     * Created by each show and detached by hide; null until the first show.
     */
    FrameLayout FROutput_adContainer;

    public void FROutputBindNativeView() {
        // Inflated without a parent; FROutputNativeShowRunnable later adds it to the container.
        FROutput_adView = (NativeAdView) LayoutInflater.from(FROutput_activity).inflate(R.layout.collapsible_native_half_style, null);
        // Each optional asset is filled and registered only when the ad supplies it, so a missing
        // asset leaves that layout view unfilled and unregistered.
        if (FROutput_nativeAd.getHeadline() != null) {
            TextView FROutput_headlineView = FROutput_adView.findViewById(R.id.fr_inters_title);
            FROutput_headlineView.setText(FROutput_nativeAd.getHeadline());
            FROutput_adView.setHeadlineView(FROutput_headlineView);
        }

        MediaView FROutput_mediaView = FROutput_adView.findViewById(R.id.fr_media_content);
        // The media view is registered without a check, because the SDK fills it from the ad's
        // media content.
        FROutput_adView.setMediaView(FROutput_mediaView);

        if (FROutput_nativeAd.getIcon() != null) {
            ImageView FROutput_iconView = FROutput_adView.findViewById(R.id.fr_inters_icon_img);
            FROutput_iconView.setImageDrawable(FROutput_nativeAd.getIcon().getDrawable());
            FROutput_adView.setIconView(FROutput_iconView);
        }

        if (FROutput_nativeAd.getBody() != null) {
            TextView FROutput_bodyView = FROutput_adView.findViewById(R.id.fr_inters_text);
            FROutput_bodyView.setText(FROutput_nativeAd.getBody());
            FROutput_adView.setBodyView(FROutput_bodyView);
        }

        if (FROutput_nativeAd.getCallToAction() != null) {
            Button FROutput_btn = FROutput_adView.findViewById(R.id.fr_inters_click_btn);
            FROutput_btn.setText(FROutput_nativeAd.getCallToAction());
            FROutput_adView.setCallToActionView(FROutput_btn);
        }

        Button FROutput_btnClose = FROutput_adView.findViewById(R.id.fr_close_btn);
        FROutput_btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                FROutputHideNativeAd(view);
            }
        });

        // Called after every asset view is registered, so each one is tied to this ad.
        FROutput_adView.setNativeAd(FROutput_nativeAd);
    }

    public boolean FROutputGetADReady()
    {
        // Null until the first ad loads; the flag is set in the same callback, right after
        // binding.
        if(FROutput_nativeAd != null)
        {
            return FROutput_isReady;
        }else {
            return  false;
        }
    }

    public void FROutputLoadNativeAdView() {
        AdLoader FROutput_adLoader = new AdLoader.Builder(FROutput_activity, FROutput_ad_unit)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        FROutputToolsManager.instance().FROutputLogWithDebug("=========", "NativeLoaded");

                        // Destroys the previous ad before replacing it, which releases its
                        // resources; its bound view is replaced in FROutputBindNativeView below.
                        if (FROutput_nativeAd != null) {
                            FROutput_nativeAd.destroy();
                        }
                        FROutput_nativeRetryAttempt = 0;
                        FROutput_nativeAd = nativeAd;
                        nativeAd.setOnPaidEventListener(new FROutputNativePaidEventListener(FROutputNativeAdapter.this));

                        // Binding comes first, so FROutput_isReady is set only once a bound view
                        // exists.
                        FROutputBindNativeView();

                        FROutput_isReady = true;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        FROutputToolsManager.instance().FROutputLogWithDebug("=========", "LOADNativeFailed" + loadAdError.getMessage());
                        FROutput_nativeRetryAttempt++;
                        // Waits 2 s after the first failure and doubles each time, up to a 64 s
                        // cap from the sixth failure on.
                        long retryDelay = (long) Math.pow(2, Math.min(6, FROutput_nativeRetryAttempt));
                        long delayMillis = TimeUnit.SECONDS.toMillis(retryDelay);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FROutputLoadNativeAdView();
                            }
                        }, delayMillis);
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        FROutput_adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void FROutputShowNativeAd() {
        FROutput_activity.runOnUiThread(new FROutputNativeShowRunnable(this));
    }

    public void FROutputHideNativeAd(View view) {
        if (FROutput_nativeListener != null)
        {
            FROutput_nativeListener.FROutputOnNativeAdClosed();
        }
        // The listener hears about the close before the view is removed.
        FROutputHideView();
    }

    public void FROutputHideView() {
        FROutput_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FROutput_isShow = false;
                if ( FROutput_adContainer != null ) {
                    // Detaches the container but leaves FROutput_adView inside it; the next show
                    // empties the container before reusing the ad view.
                    ViewGroup parent = (ViewGroup) FROutput_adContainer.getParent();
                    if ( parent != null ) {
                        parent.removeView( FROutput_adContainer );
                    }
                }
            }
        });

        // This call sits outside the posted runnable, so when called off the UI thread the load
        // can start before the posted removal runs.
        FROutputLoadNativeAdView();
    }
}
