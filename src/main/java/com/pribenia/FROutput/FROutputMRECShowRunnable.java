/*
 * Makes the adapter's banner visible on the UI thread. If no ad is waiting it starts a load;
 * otherwise it consumes the waiting ad by clearing FROutput_IsAdReady, so a later hide fetches the
 * next one.
 */
package com.pribenia.FROutput;

import android.view.View;

class FROutputMRECShowRunnable implements Runnable {
    final FROutputMRECBannerAdapter FROutput_adapter;
    FROutputMRECShowRunnable(FROutputMRECBannerAdapter mrecBannerAdapter) {
        FROutput_adapter = mrecBannerAdapter;
    }
    @Override
    public void run() {
        // Does nothing before FROutputInitBannerAdapter has created the view.
        if(FROutput_adapter.FROutput_adView != null) {
            FROutput_adapter.FROutput_adView.setVisibility(View.VISIBLE);
            if(!FROutput_adapter.FROutput_IsAdReady)
            {
                FROutput_adapter.FROutputLoadMRECView();
            }else {
                FROutput_adapter.FROutput_IsAdReady = false;
            }
        }
    }
}
