/*
 * Copies the assets of a loaded NativeAd into a UnifiedNativeAdMapper so the mediation layer can
 * render them. Text fields, star rating, store, advertiser, price and extras are copied as they
 * are. The icon and each image are re-wrapped as AdFullNativeMappedImage, built from their
 * drawable, uri and scale. recordImpression forwards to the wrapped ad, and the view-tracking
 * methods defer to the superclass.
 */
package com.zennovia.admobadapter;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdFullUnifiedNativeAdMapper extends UnifiedNativeAdMapper {
    /**
     * The source ad is kept so recordImpression can forward to it.
     */
    private NativeAd nativeAd;

    public AdFullUnifiedNativeAdMapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        // The mapped icon is built from the source icon's drawable, uri and scale, when the ad has one.
        if (nativeAd.getIcon() != null) {
            setIcon(new AdFullNativeMappedImage(nativeAd.getIcon().getDrawable(), nativeAd.getIcon().getUri(), nativeAd.getIcon().getScale()));
        }
        setAdvertiser(nativeAd.getAdvertiser());
        // The list uses the legacy formats Image type because setImages takes that element type,
        // and an ad with no images yields an empty list.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image>();
        for (NativeAd.Image image : nativeAd.getImages()) {
            images.add(new AdFullNativeMappedImage(image.getDrawable(), image.getUri(), image.getScale()));
        }
        setImages(images);
        setPrice(nativeAd.getPrice());
        setExtras(nativeAd.getExtras());
        // Both overrides are off, which leaves impression recording and click handling to the SDK.
        setOverrideImpressionRecording(false);
        setOverrideClickHandling(false);
    }

    @Override
    public void recordImpression() {
        Bundle bundle = new Bundle();
        // An empty Bundle is passed, so no extra impression data reaches the wrapped ad.
        nativeAd.recordImpression(bundle);
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);
    }

    @Override
    public void untrackView(View view) {
        super.untrackView(view);
    }

    @Override
    public void handleClick(View view) {
        // Click handling is left to the underlying SDK
    }

}
