/*
 * Tests FROutputMediationManager's start-up. It checks which adapters init builds and loads, and
 * when the interstitial mask is added. It also checks that a failed consent request holds
 * everything back, and that a missing unit key does not stop the other formats.
 */
package com.pribenia.FROutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FROutputInitTest extends FROutputTestBase {

    @Test
    public void initBuildsOneAdapterPerManifestUnitLoadsThemAndAddsTheMaskAfterFiveSeconds() throws Exception {
        FROutputMediationManager manager = init("http://127.0.0.1:1/config", false);

        // The success callback must have run at least once. Each interstitial adapter, one per
        // manifest unit and in manifest order, must be ready.
        assertTrue(initSuccessCount >= 1);
        List<String> units = new ArrayList<>();
        for (FROutputIntertitialAdapter adapter : manager.FROutput_interAdapterList) {
            units.add(adapter.FROutput_ad_unit);
            assertTrue(adapter.FROutputGetADReady());
        }
        assertEquals(List.of("inter-unit-1", "inter-unit-2"), units);
        assertEquals("reward-unit-2", manager.FROutput_rewardAdapterList.get(1).FROutput_ad_unit);
        assertTrue(manager.FROutputIsIntertitialADReady("level"));

        // The mask does not exist until 5000 ms of looper time have passed; then it sits in the
        // content view, hidden.
        assertNull(manager.FROutput_InterMaskView);
        advance(5000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, manager.FROutput_InterMaskView.getParent());
        assertEquals(View.GONE, manager.FROutput_InterMaskView.getVisibility());
    }

    @Test
    public void nothingIsInitializedOrLoadedWhileConsentCannotBeRequested() throws Exception {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(activity);
        consent.reset();
        // A failure is set for the consent update. Within 200 ms of real time and 1000 ms of
        // looper time, init must neither report success nor load an interstitial.
        consent.updateFailure = new FormError(2, "No network");
        try {
            FROutputMediationManager manager = startInit("http://127.0.0.1:1/config", false);
            Thread.sleep(200);
            advance(1000);
            assertEquals(0, initSuccessCount);
            assertFalse(manager.FROutputIsIntertitialADReady("level"));
        } finally {
            // Cleared in finally so the failure does not carry over to later uses of the same
            // consent information.
            consent.updateFailure = null;
        }
    }

    @Test
    public void aMissingAdUnitKeyStillLetsInitLoadTheOtherFormats() throws Exception {
        // With FROutput_NATIVE_ID removed from the manifest metadata, init must still get an
        // interstitial ready.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("FROutput_NATIVE_ID");
        FROutputMediationManager manager = init("http://127.0.0.1:1/config", true);
        assertTrue(manager.FROutputIsIntertitialADReady("level"));
    }
}
