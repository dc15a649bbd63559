/*
 * Holds a native ad image's drawable, URI and scale, fixed at construction, and returns them
 * unchanged through NativeAd.Image's getters.
 */
package com.zennovia.admobadapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * An image of a loaded native ad, as AdFullUnifiedNativeAdMapper hands it to mediation.
 */
public class AdFullNativeMappedImage extends NativeAd.Image {
    private final Drawable drawable;
    private final Uri imageUri;
    /**
     * Scale is passed through as given; this class neither checks nor rescales it.
     */
    private final double scale;

    public AdFullNativeMappedImage(Drawable drawable, Uri imageUri, double scale) {
        this.drawable = drawable;
        this.imageUri = imageUri;
        this.scale = scale;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return imageUri;
    }

    @Override
    public double getScale() {
        return scale;
    }
}
