package com.google.android.ump;

/* Stand-in for Google's User Messaging Platform (not served by any registry reachable here): no consent form is required. */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
