package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for the Google Mobile Ads SDK's banner view (not served by any registry reachable here):
 * a load succeeds for a non-empty ad unit, reporting onAdLoaded and then its paid event.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(adUnitId)) {
                adListener.onAdLoaded();
                AdStandIn.pay(paidEventListener);
            } else {
                adListener.onAdFailedToLoad(AdStandIn.loadError());
            }
        });
    }
}
