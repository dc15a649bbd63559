/*
 * Places the adapter's bound native ad view in a new bottom-anchored FrameLayout on the activity's
 * content root, replacing any container from an earlier show. It needs the UI thread, where
 * FROutputShowNativeAd posts it, and a prior load that has bound FROutput_adView.
 */
package com.pribenia.FROutput;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class FROutputNativeShowRunnable implements Runnable {
    final FROutputNativeAdapter FROutput_adapter;
    FROutputNativeShowRunnable(FROutputNativeAdapter FROutput_adapterParam) {
        FROutput_adapter = FROutput_adapterParam;
    }
    @Override
    public void run() {
        FROutput_adapter.FROutput_isShow = true;

        // Any earlier container is detached and emptied first, so repeated shows do not stack
        // containers and the ad view can move into the new one.
        if ( FROutput_adapter.FROutput_adContainer != null ) {
            FROutput_adapter.FROutput_adContainer.removeAllViews();
            ViewGroup parent = (ViewGroup) FROutput_adapter.FROutput_adContainer.getParent();
            if ( parent != null ) {
                parent.removeView( FROutput_adapter.FROutput_adContainer );
            }
        }

        DisplayMetrics displayMetrics = FROutput_adapter.FROutput_activity.getResources().getDisplayMetrics();
        int FROutput_height = 346;
        // Converts a fixed 346 dp height to pixels with truncation: density 3.0 gives 1038 px, and
        // density 2.625 gives 908 px (908.25 truncated).
        int FROutput_fHeight = (int) (FROutput_height * displayMetrics.density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FROutput_fHeight
        );
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        FROutput_adapter.FROutput_adContainer = new FrameLayout(FROutput_adapter.FROutput_activity);
        FROutput_adapter.FROutput_adContainer.setLayoutParams(lp);

        ViewGroup rootView = FROutput_adapter.FROutput_activity.findViewById(android.R.id.content);

        // A freshly created container has no parent, so it is always added to the root here.
        if (FROutput_adapter.FROutput_adContainer.getParent() == null) {
            rootView.addView(FROutput_adapter.FROutput_adContainer);
        }

        // Adding a view that already has a parent throws IllegalStateException, hence the check.
        if (FROutput_adapter.FROutput_adView.getParent() == null) {
            FROutput_adapter.FROutput_adContainer.addView(FROutput_adapter.FROutput_adView);
        }

        FROutput_adapter.FROutput_adView.bringToFront();

    }
}
