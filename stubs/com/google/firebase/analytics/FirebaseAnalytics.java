package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for Firebase Analytics (not served by any registry reachable here): it records and
 * prints each event and consent it is given, so a run shows what analytics would receive.
 */
public final class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<ConsentType, ConsentStatus>> consents = Collections.synchronizedList(new ArrayList<>());
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
        System.out.println("FirebaseAnalytics event: " + name + " " + params);
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consents.add(consentSettings);
        System.out.println("FirebaseAnalytics consent: " + consentSettings);
    }

    public enum ConsentType {
        ANALYTICS_STORAGE
    }

    public enum ConsentStatus {
        GRANTED
    }
}
