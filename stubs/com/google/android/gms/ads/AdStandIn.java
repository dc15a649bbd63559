package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.rewarded.RewardItem;

/*
 * Stand-in for the Google Mobile Ads SDK's ad service (not served by any registry reachable here).
 * Results arrive on the main looper, as the real SDK's do. A load succeeds for any non-empty ad unit
 * and fails with a LoadAdError for an empty one. Showing a full-screen ad acts as a user who watches
 * and closes it: showed, impression with one paid event, the reward (rewarded only), dismissed. A
 * full-screen ad expires an hour after its load: showing it then fails.
 */
public abstract class AdStandIn {
    /** What one paid event of the stand-in is worth, in micros. */
    public static final long PAID_MICROS = 2500;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Hands the ad to the callback on the main looper, or a load error for an empty unit. */
    public static <T> void deliver(String adUnit, AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (fills(adUnit)) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(loadError());
            }
        });
    }

    public static boolean fills(String adUnit) {
        return adUnit != null && !adUnit.isEmpty();
    }

    public static LoadAdError loadError() {
        return new LoadAdError(1, "Invalid ad unit ID.", "com.google.android.gms.ads");
    }

    public static void pay(OnPaidEventListener listener) {
        if (listener != null) {
            listener.onPaidEvent(new AdValue(PAID_MICROS));
        }
    }

    /** The user watches the ad to its end (earning the reward, when a listener takes one) and closes it. */
    protected void watch(OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            if (SystemClock.elapsedRealtime() - loadedAt > 3_600_000L) {
                if (contentCallback != null) {
                    contentCallback.onAdFailedToShowFullScreenContent(new AdError(4, "The ad has expired.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
                contentCallback.onAdImpression();
            }
            pay(paidEventListener);
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    public String getType() { return "coins"; }
                    public int getAmount() { return 1; }
                });
            }
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
