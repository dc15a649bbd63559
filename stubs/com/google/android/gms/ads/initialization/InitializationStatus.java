package com.google.android.gms.ads.initialization;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public interface InitializationStatus {
}
