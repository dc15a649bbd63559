/*
 * Checks the device helpers of FROutputToolsManager under Robolectric: version name, total RAM,
 * new-user flag, vibration, the in-app review flow, status bar height and debug logging. Each test
 * compares a helper's result with what the Robolectric shadows or the host were given or report,
 * on top of the fresh activity the base class sets up.
 */
package com.pribenia.FROutput;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;

public class FROutputToolsManagerTest extends FROutputTestBase {
    private final FROutputToolsManager tools = FROutputToolsManager.instance();

    @Test
    public void versionNameIsTheManifests() throws Exception {
        assertEquals("1.1", tools.FROutputGetVersionName(activity));
    }

    @Test
    public void totalRamIsTheFirstMeminfoLineInGigabytesRoundedUp() throws Exception {
        // Reads the host's own /proc/meminfo, so the expected value depends on the machine running
        // the test and needs a host that has that file.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            long kiloBytes = Long.parseLong(reader.readLine().split("\\s+")[1]);
            // Rounds kilobytes up to whole units of 1,048,576: 3,900,000 kB gives (3,900,000 +
            // 1,048,575) / 1,048,576 = 4, so "4GB"; exactly 1,048,576 kB gives "1GB".
            assertEquals((kiloBytes + 1024 * 1024 - 1) / (1024 * 1024) + "GB", tools.FROutputGetTotalRam());
        }
    }

    @Test
    public void aUserIsNewWithinADayOfTheInstall() {
        long hour = 60 * 60 * 1000L;
        // 23 and 25 hours sit on either side of a 24-hour limit, so the two asserts pin the
        // boundary to within an hour.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = System.currentTimeMillis() - 23 * hour;
        assertEquals("1", tools.FROutputGetIsNewUser(activity));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = System.currentTimeMillis() - 25 * hour;
        assertEquals("0", tools.FROutputGetIsNewUser(activity));
    }

    @Test
    public void vibratorGetsTheMilliseconds() {
        tools.FROutputVibrator(activity, 120);
        assertEquals(120, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** With no Play Store here, the real review library ends in its failure branch, which must not throw. */
    @Test
    public void storeDetailRunsTheInAppReviewFlowToItsEnd() throws Exception {
        tools.FROutputTurnToStoreDetail(activity);
        // waitUntil keeps idling the main looper and gives up after five seconds, failing with
        // "timed out".
        waitUntil(() -> ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("Play Store app is either not installed")));
        idle();
    }

    @Test
    public void statusBarHeightIsZeroWithoutACutout() {
        assertEquals(0f, tools.FROutputGetStatusBarHeight(activity), 0);
    }

    @Test
    public void debugLogsOnlyWhenDebugIsSet() {
        tools.FROutputLogWithDebug("FROutputTest", "hidden");
        tools.FROutput_isDebug = true;
        tools.FROutputLogWithDebug("FROutputTest", "shown");
        // Only the call made after the flag was set reaches ShadowLog, so the count is one.
        assertEquals(1, ShadowLog.getLogsForTag("FROutputTest").size());
        assertEquals("shown", ShadowLog.getLogsForTag("FROutputTest").get(0).msg);
    }
}
