package com.zennovia.admobadapter;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Copies the assets of a loaded NativeAd into the mediation mapper and keeps the ad for impression
 * recording.
 */
public class AdFullUnifiedNativeAdMapper extends UnifiedNativeAdMapper {
    private NativeAd sampleAd;

    public AdFullUnifiedNativeAdMapper(NativeAd nativeAd) {
        sampleAd = nativeAd;
        setHeadline(sampleAd.getHeadline());
        setBody(sampleAd.getBody());
        setCallToAction(sampleAd.getCallToAction());
        setStarRating(sampleAd.getStarRating());
        setStore(sampleAd.getStore());
        // The mapped icon is built from the source icon's drawable, uri and scale, when the ad has one.
        if (sampleAd.getIcon() != null) {
            setIcon(new AdFullNativeMappedImage(sampleAd.getIcon().getDrawable(), sampleAd.getIcon().getUri(), sampleAd.getIcon().getScale()));
        }
        setAdvertiser(sampleAd.getAdvertiser());
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image>();
        for (NativeAd.Image image : sampleAd.getImages()) {
            images.add(new AdFullNativeMappedImage(image.getDrawable(), image.getUri(), image.getScale()));
        }
        setImages(images);
        setPrice(sampleAd.getPrice());
        setExtras(sampleAd.getExtras());
        // With both overrides false, the SDK records impressions and handles clicks itself rather
        // than relying on this mapper.
        setOverrideImpressionRecording(false);
        setOverrideClickHandling(false);
    }

    @Override
    public void recordImpression() {
        // The impression is recorded on the wrapped ad with an empty extras bundle.
        Bundle bundle = new Bundle();
        sampleAd.recordImpression(bundle);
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
