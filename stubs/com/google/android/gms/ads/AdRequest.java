package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
