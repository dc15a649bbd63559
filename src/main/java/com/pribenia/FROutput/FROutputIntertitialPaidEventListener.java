/*
 * Converts each paid event of a loaded interstitial into a revenue amount. It passes that amount
 * to FROutputFirebaseManager, tagged INTERSTITIAL and Admob, together with the adapter's ad unit.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class FROutputIntertitialPaidEventListener implements OnPaidEventListener {
    final FROutputIntertitialAdapter FROutput_adapter;
    FROutputIntertitialPaidEventListener(FROutputIntertitialAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }
    @Override
    public void onPaidEvent(AdValue adValue) {
        // AdValue reports micros, so for example 1500000 micros becomes 1.5 currency units.
        double FROutput_revenue = adValue.getValueMicros() / 1000000.0;
        String FROutput_ad_unit = FROutput_adapter.FROutput_ad_unit;
        FROutputFirebaseManager.instance().FROutputLogFirebaseRevenue(FROutput_revenue, "INTERSTITIAL", "Admob", FROutput_ad_unit);
    }
}
