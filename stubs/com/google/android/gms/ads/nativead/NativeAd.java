package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.List;

/*
 * Stand-in for the Google Mobile Ads SDK's native ad (not served by any registry reachable here): its
 * texts name its ad unit, its icon (blue) and its one main image (orange) are plain colours, and it
 * reports its paid event when a NativeAdView takes it.
 */
public class NativeAd {
    private final String adUnit;
    private OnPaidEventListener paidEventListener;

    public NativeAd(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getHeadline() {
        return "Headline of " + adUnit;
    }

    public String getBody() {
        return "Body of " + adUnit;
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return image(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public List<Image> getImages() {
        return List.of(image(Color.rgb(0xFB, 0x8C, 0x00)));
    }

    private static Image image(int color) {
        return new Image() {
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }

            public Uri getUri() {
                return null;
            }

            public double getScale() {
                return 1;
            }
        };
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getStore() {
        return "Google Play";
    }

    public String getAdvertiser() {
        return "Advertiser of " + adUnit;
    }

    public String getPrice() {
        return "Free";
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void recordImpression(Bundle bundle) {
    }

    public void destroy() {
    }

    void onShown() {
        AdStandIn.post(() -> AdStandIn.pay(paidEventListener));
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
