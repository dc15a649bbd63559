/*
 * Shows the adapter's banner at full width along the bottom of the screen on the UI thread, and
 * either uses up a loaded ad or asks for a new one.
 */
package com.pribenia.FROutput;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class FROutputBannerShowRunnable implements Runnable {
    final FROutputBannerAdapter owner;

    FROutputBannerShowRunnable(FROutputBannerAdapter owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.FROutput_adView != null) {
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.BOTTOM; // 设置为底部对齐
            owner.FROutput_adView.setLayoutParams(adParams);
            owner.FROutput_adView.setVisibility(View.VISIBLE);
            // A ready ad is marked as used by this show; otherwise a request is sent so the
            // visible banner fills once loading ends.
            if (owner.FROutput_IsAdReady == true) {
                owner.FROutput_IsAdReady = false;
            } else {
                this.owner.FROutputLoadBannerView();
            }

        }

    }
}
