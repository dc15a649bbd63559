package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (not served by any registry reachable here): only the members this project calls. */
public final class AdValue {
    private final long valueMicros;

    AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
