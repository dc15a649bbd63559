/*
 * Turns each rewarded ad paid event into currency units by dividing the micros by 1000000, so
 * 2000000 micros becomes 2.0. It passes the amount to FROutputFirebaseManager, tagged REWARDED and
 * Admob, with the adapter's ad unit.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class FROutputRewardPaidEventListener implements OnPaidEventListener {
    final FROutputRewardVideoAdapter FROutput_adapter;
    FROutputRewardPaidEventListener(FROutputRewardVideoAdapter  FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }
    @Override
    public void onPaidEvent(AdValue adValue) {
        double FROutput_revenue = adValue.getValueMicros() / 1000000.0;
        String FROutput_ad_unit = FROutput_adapter.FROutput_ad_unit;
        FROutputFirebaseManager.instance().FROutputLogFirebaseRevenue(FROutput_revenue, "REWARDED", "Admob", FROutput_ad_unit);
    }
}
