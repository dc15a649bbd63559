/*
 * Converts each native ad paid event from micros to currency units, so 250000 micros becomes 0.25.
 * It passes the amount to FROutputFirebaseManager, tagged NATIVE and Admob, with the adapter's
 * current ad unit.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class FROutputNativePaidEventListener implements OnPaidEventListener {

    final FROutputNativeAdapter FROutput_adapter;

    FROutputNativePaidEventListener(FROutputNativeAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        double FROutput_revenue = adValue.getValueMicros() / 1000000.0;
        String FROutput_ad_unit = FROutput_adapter.FROutput_ad_unit;
        FROutputFirebaseManager.instance().FROutputLogFirebaseRevenue(FROutput_revenue, "NATIVE", "Admob", FROutput_ad_unit);
    }
}
