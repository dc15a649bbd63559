package com.pribenia.FROutput;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends the plug-in's events and ad revenue to Firebase Analytics. FROutput_context is set by
 * FROutputMediationManager.FROutputInit before any event is logged.
 */
public class FROutputFirebaseManager {
    public static FROutputFirebaseManager instance;

    public Context FROutput_context;

    public static FROutputFirebaseManager instance() {
        if (instance == null) {
            instance = new FROutputFirebaseManager();
        }
        return instance;
    }

    /**
     * jsonParams is a JSON object text whose values are logged as strings, or null for no params.
     */
    public void FROutputLogFirebaseEvent(String name, String jsonParams) {
        Bundle params = null;
        if (jsonParams != null) {
            params = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.putString(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                FROutputToolsManager.instance().FROutputLogWithDebug("=====FROutputFirebase", "BadParams " + jsonParams);
            }
        }
        FirebaseAnalytics.getInstance(FROutput_context).logEvent(name, params);
    }

    /**
     * One ad_impression event per paid event: value in currency units, the ad format, the
     * network and the ad unit.
     */
    public void FROutputLogFirebaseRevenue(double value, String format, String network, String adUnit) {
        Bundle params = new Bundle();
        params.putDouble("value", value);
        params.putString("ad_format", format);
        params.putString("ad_platform", network);
        params.putString("ad_unit_name", adUnit);
        FirebaseAnalytics.getInstance(FROutput_context).logEvent("ad_impression", params);
    }

    public void FROutputSetGDPRConsent() {
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        consent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
        FirebaseAnalytics.getInstance(FROutput_context).setConsent(consent);
    }
}
