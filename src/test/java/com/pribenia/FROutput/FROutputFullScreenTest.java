/*
 * Tests the interstitial, rewarded, splash and back-to-app flows of FROutputMediationManager, plus
 * revenue logging and load retries. Each test checks the order of messages in UnityPlayer.messages
 * and the event names in FirebaseAnalytics.events. Callbacks get their chance to run through idle,
 * settle, advance or real sleeps. The config URL points at port 1 on the loopback address, where
 * these tests start no server.
 */
package com.pribenia.FROutput;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class FROutputFullScreenTest extends FROutputTestBase {
    private static final String CONFIG_URL = "http://127.0.0.1:1/config";

    /**
     * Collects the names in the order the events were logged, so the contains checks ignore the
     * bundles.
     */
    private static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            names.add(event.first);
        }
        return names;
    }

    @Test
    public void interstitialShowsTheFirstReadyAdThenDropsItAndLoadsTheNext() throws Exception {
        FROutputMediationManager manager = startInit(CONFIG_URL, false);
        // The interstitial is not ready straight after startInit and is ready only once settle()
        // has let the loads finish. The logging variant of the check must also record
        // inter_should_show.
        assertFalse(manager.FROutputIsIntertitialADReady("level"));
        settle();
        assertTrue(manager.FROutputIsIntertitialADReadyLog("level"));
        assertTrue(eventNames().contains("inter_should_show"));

        FROutputIntertitialAdapter first = manager.FROutput_interAdapterList.get(0);
        InterstitialAd used = first.FROutput_interstitialAd;
        manager.FROutputShowInterstitialUnity("level");
        idle();

        assertEquals(List.of("FROutput_INTERSTITIAL_OPEN", "FROutput_INTERSTITIAL_CLOSE"), UnityPlayer.messages);
        assertTrue(eventNames().contains("inter_show"));
        // The shown InterstitialAd must be replaced by a new one and the adapter must be ready
        // again, so a show drops the used ad and loads the next.
        assertNotSame(used, first.FROutput_interstitialAd);
        assertTrue(first.FROutputGetADReady());
    }

    @Test
    public void rewardedVideoOpensCompletesAndClosesThenLoadsTheNext() throws Exception {
        FROutputMediationManager manager = startInit(CONFIG_URL, false);
        assertFalse(manager.FROutputIsRewardADReady("shop"));
        settle();
        assertTrue(manager.FROutputIsRewardADReady("shop"));

        manager.FROutputShowRewardAdUnity("shop");
        FROutputRewardVideoAdapter first = manager.FROutput_rewardAdapterList.get(0);
        idle();

        // Open, complete and close must reach the game in that order.
        assertEquals(List.of("FROutput_REWARD_OPEN", "FROutput_REWARD_COMPLETE", "FROutput_REWARD_CLOSE"), UnityPlayer.messages);
        assertTrue(eventNames().containsAll(List.of("reward_should_show", "reward_show")));
        assertTrue(first.FROutputGetADReady());
    }

    @Test
    public void splashShowsNothingOnTheFirstLaunchEverThenShowsAtLaterLaunchesWithAThreeSecondGap() throws Exception {
        FROutputMediationManager manager = init(CONFIG_URL, false);
        manager.FROutputShowSplashADWithUnity("launch");
        idle();
        // On the first launch ever nothing is shown, and the launch marker 1 is stored.
        assertEquals(List.of(), UnityPlayer.messages);
        assertEquals(1, activity.getSharedPreferences("data", 0).getInt("launch", 0));

        // After freshManager() and a second init, the splash is expected to be ready and to show,
        // as at a later launch.
        freshManager();
        manager = init(CONFIG_URL, false);
        assertTrue(manager.FROutputIsSplashADReady());
        manager.FROutputShowSplashADWithUnity("launch");
        idle();
        assertEquals(List.of("FROutput_SPLASH_OPEN", "FROutput_SPLASH_CLOSE"), UnityPlayer.messages);

        assertFalse(manager.FROutputIsSplashADReady());
        // The test waits real time here, not looper time. The splash must stay unready for 3000 ms
        // after a show, and 3001 ms is just past that.
        Thread.sleep(3001);
        assertTrue(manager.FROutputIsSplashADReady());
    }

    @Test
    public void splashNotReadyAtLaunchShowsWhenItLoadsUnlessCancelled() throws Exception {
        // Storing 1 first makes this start count as a later launch, so a splash may be shown.
        activity.getSharedPreferences("data", 0).edit().putInt("launch", 1).commit();
        FROutputMediationManager manager = startInit(CONFIG_URL, false);
        manager.FROutputShowSplashADWithUnity("launch");
        // The splash is asked for before it has loaded, and its open and close are expected once
        // it arrives.
        waitUntil(() -> UnityPlayer.messages.contains("FROutput_SPLASH_CLOSE"));
        assertEquals(List.of("FROutput_SPLASH_OPEN", "FROutput_SPLASH_CLOSE"), UnityPlayer.messages);

        freshManager();
        UnityPlayer.messages.clear();
        manager = startInit(CONFIG_URL, false);
        manager.FROutputShowSplashADWithUnity("launch");
        // Cancelling right after the request must stop the splash from showing when it later
        // loads.
        manager.FROutputCancelSplashADWithUnity();
        settle();
        assertEquals(List.of(), UnityPlayer.messages);
    }

    @Test
    public void backToTheAppSkipsTheFirstCallThenMasksForEightHundredMillisAndShowsAnInterstitial() throws Exception {
        FROutputMediationManager manager = init(CONFIG_URL, false);
        // The first back-to-app call must show nothing.
        manager.FROutputShowSplashADWithLifeTime();
        idle();
        assertEquals(List.of(), UnityPlayer.messages);

        assertTrue(manager.FROutputIsSplashInterADReady());
        manager.FROutputShowSplashADWithLifeTime();
        idle();
        // The second call shows the mask at once but sends no message until 800 ms of looper time
        // have passed. After that the mask is gone, one interstitial has opened and closed, and
        // the back-to-app interstitial is no longer ready.
        assertEquals(View.VISIBLE, manager.FROutput_InterMaskView.getVisibility());
        assertEquals(List.of(), UnityPlayer.messages);

        advance(800);
        assertEquals(View.GONE, manager.FROutput_InterMaskView.getVisibility());
        assertEquals(List.of("FROutput_INTERSTITIAL_OPEN", "FROutput_INTERSTITIAL_CLOSE"), UnityPlayer.messages);
        assertFalse(manager.FROutputIsSplashInterADReady());
    }

    @Test
    public void eachPaidEventOfAFullScreenAdIsOneAnalyticsEventInCurrencyUnits() throws Exception {
        FROutputMediationManager manager = init(CONFIG_URL, false);
        FirebaseAnalytics.events.clear();
        manager.FROutputShowInterstitialUnity("level");
        idle();

        List<Bundle> revenue = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            if (event.first.equals("ad_impression")) {
                revenue.add(event.second);
            }
        }
        assertEquals(1, revenue.size());
        // Revenue is micros divided by 1,000,000, checked with no tolerance: 1,500,000 micros
        // would be logged as 1.5.
        assertEquals(AdStandIn.PAID_MICROS / 1_000_000.0, revenue.get(0).getDouble("value"), 0);
        assertEquals("INTERSTITIAL", revenue.get(0).getString("ad_format"));
        assertEquals("Admob", revenue.get(0).getString("ad_platform"));
        assertEquals("inter-unit-1", revenue.get(0).getString("ad_unit_name"));
    }

    @Test
    public void aShowWithNothingReadyShowsNothing() throws Exception {
        // Shows made straight after startInit, before loads finish, must send the game nothing.
        FROutputMediationManager manager = startInit(CONFIG_URL, false);
        manager.FROutputShowInterstitialUnity("level");
        manager.FROutputShowRewardAdUnity("shop");
        settle();
        assertEquals(List.of(), UnityPlayer.messages);
    }

    /** Each format that retries does so for an empty unit after 2 s, 4 s, 8 s, ... and at most 64 s. */
    @Test
    public void failedLoadsAreRetriedWithADoublingDelayCappedAtSixtyFourSeconds() throws Exception {
        // The counts below are of log messages, and the debug flag is on while they are produced.
        FROutputToolsManager.instance().FROutput_isDebug = true;
        FROutputIntertitialAdapter inter = new FROutputIntertitialAdapter();
        inter.FROutput_activity = activity;
        // Adapters are built directly, each with an empty unit, and every load is expected to
        // fail.
        inter.FROutput_ad_unit = "";
        FROutputRewardVideoAdapter reward = new FROutputRewardVideoAdapter();
        reward.FROutput_activity = activity;
        reward.FROutput_ad_unit = "";
        FROutputSplashAdapter splash = new FROutputSplashAdapter();
        splash.FROutput_activity = activity;
        splash.FROutput_ad_unit = "";
        FROutputNativeAdapter nativeAdapter = new FROutputNativeAdapter();
        nativeAdapter.FROutput_activity = activity;
        nativeAdapter.FROutput_ad_unit = "";
        inter.FROutputLoadInterstitialAd();
        reward.FROutputLoadRewardVideoAd();
        splash.FROutputLoadSplashAD();
        nativeAdapter.FROutputLoadNativeAdView();
        idle();

        int failures = 1;
        // Round by round: after failure 1 the next retry is 2000 ms away, after failure 2 it is
        // 4000 ms, doubling to 64000 ms after failure 6. After failure 7 it is still 64000 ms, the
        // cap.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            for (String failed : new String[] {"LOADINTERFailed", "LOADREWARDFailed", "LOADSplashFailed", "LOADNativeFailed"}) {
                assertEquals(failed, failures, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(failed)).count());
            }
            // The delay is the earliest scheduled main-looper task minus now. The loop requires
            // all four formats to fail together, so one delay stands for all of them.
            long delay = shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            assertEquals(seconds * 1000, delay);
            advance(delay);
            failures++;
        }
        // Seven retries later, no format may be ready.
        assertFalse(inter.FROutputGetADReady() || reward.FROutputGetADReady() || splash.FROutputIsADReady() || nativeAdapter.FROutputGetADReady());
    }
}
