package com.pribenia.FROutput;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Fresh singletons and a started activity for each test, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class FROutputTestBase {
    protected Activity activity;
    protected int initSuccessCount;

    @Before
    public void freshState() throws Exception {
        freshManager();
        FROutputToolsManager.instance = null;
        FROutputFirebaseManager.instance = null;
        UnityPlayer.messages.clear();
        FirebaseAnalytics.events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A new process as far as the manager goes: the next getInstance() builds a new one. */
    protected static void freshManager() throws Exception {
        Field manager = FROutputMediationManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** FROutputInit as the game calls it, run until the ads are initialized and loaded. */
    protected FROutputMediationManager init(String remoteConfigUrl, boolean canCONative) throws Exception {
        FROutputMediationManager manager = startInit(remoteConfigUrl, canCONative);
        settle();
        return manager;
    }

    protected FROutputMediationManager startInit(String remoteConfigUrl, boolean canCONative) {
        initSuccessCount = 0;
        FROutputMediationManager manager = FROutputMediationManager.getInstance();
        manager.FROutputInit(remoteConfigUrl, activity, activity, canCONative, () -> initSuccessCount++);
        return manager;
    }

    protected void settle() throws Exception {
        waitUntil(() -> initSuccessCount > 0);
        // The remote config request runs on its own thread; let the banners it loads land too.
        Thread.sleep(100);
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 5_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(5);
        }
    }
}
