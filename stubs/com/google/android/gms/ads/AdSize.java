package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public final class AdSize {
    private AdSize() {
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }
}
