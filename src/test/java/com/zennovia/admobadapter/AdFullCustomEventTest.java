/*
 * Drives AdFullCustomEvent through the stub ads SDK, whose loads and shows post their results to
 * the main looper, so every call is followed by idling it. A successful load lands in loaded, a
 * failed one in failure, and the events the adapter forwards to the returned Recorder pile up in
 * heard, which the asserts then read.
 */
package com.zennovia.admobadapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Calls the adapter as AdMob mediation would, recording what comes back. */
@RunWith(RobolectricTestRunner.class)
public class AdFullCustomEventTest {
    /**
     * JUnit builds a new test object for each test, so heard, loaded and failure start empty every
     * time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private Object loaded;
    private AdError failure;

    @SuppressWarnings("rawtypes")
    private final MediationAdLoadCallback callback = new MediationAdLoadCallback() {
        // The Recorder handed back is what the adapter forwards the ad's later events to; every
        // Recorder writes to the same heard list.
        public Object onSuccess(Object mediationAd) {
            loaded = mediationAd;
            return new Recorder();
        }

        public void onFailure(AdError adError) {
            failure = adError;
        }

        // A message-only failure is wrapped with code -1 and a null domain so both overloads can
        // be checked through failure.
        public void onFailure(String errorMessage) {
            failure = new AdError(-1, errorMessage, null);
        }
    };

    /**
     * Implementing both callback interfaces lets the one raw callback serve native and rewarded
     * loads alike.
     */
    private class Recorder implements MediationRewardedAdCallback, MediationNativeAdCallback {
        public void onAdOpened() { heard.add("opened"); }
        public void reportAdImpression() { heard.add("impression"); }
        public void onVideoStart() { heard.add("video start"); }
        public void onUserEarnedReward(RewardItem reward) { heard.add(reward.getAmount() + " " + reward.getType()); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdFailedToShow(AdError adError) { heard.add("failed to show: " + adError.getMessage()); }
        public void reportAdClicked() { heard.add("clicked"); }
    }

    /**
     * The test puts the ad unit under the server parameter key "parameter"; the stub treats an
     * empty unit as a failed load.
     */
    private static Bundle unit(String adUnit) {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", adUnit);
        return serverParameters;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void nativeRequestComesBackAsAMapperOfTheLoadedAdOrAsTheLoadErrorUnchanged() {
        new AdFullCustomEvent().loadNativeAd(new MediationNativeAdConfiguration(activity, unit("native-x")), callback);
        shadowOf(getMainLooper()).idle();
        AdFullUnifiedNativeAdMapper mapper = (AdFullUnifiedNativeAdMapper) loaded;
        // The stub's native ad builds its texts from the unit, so "native-x" gives "Headline of
        // native-x".
        assertEquals("Headline of native-x", mapper.getHeadline());
        assertEquals("Body of native-x", mapper.getBody());
        assertEquals("Install", mapper.getCallToAction());
        assertNotNull(mapper.getIcon().getDrawable());

        new AdFullCustomEvent().loadNativeAd(new MediationNativeAdConfiguration(activity, unit("")), callback);
        shadowOf(getMainLooper()).idle();
        // The stub builds a new LoadAdError on each call, so code, message and domain are compared
        // one by one rather than by identity.
        AdError expected = AdStandIn.loadError();
        assertEquals(expected.getCode(), failure.getCode());
        assertEquals(expected.getMessage(), failure.getMessage());
        assertEquals(expected.getDomain(), failure.getDomain());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void rewardedAdForwardsItsEventsOnceAndAFailedLoadReportsNoFill() {
        new AdFullCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(activity, unit("reward-x")), callback);
        shadowOf(getMainLooper()).idle();
        AdFullRewardedCustomEventLoader ad = (AdFullRewardedCustomEventLoader) loaded;
        assertNotNull(ad);

        ad.showAd(activity);
        shadowOf(getMainLooper()).idle();
        // Follows the stub's watch order: showed maps to opened, then impression, video start, the
        // stub's reward of 1 "coins" and dismissed as closed.
        assertEquals(List.of("opened", "impression", "video start", "1 coins", "closed"), heard);
        ad.showAd(activity);
        shadowOf(getMainLooper()).idle();
        // A second show adds nothing, so heard stays at five entries.
        assertEquals(5, heard.size());

        new AdFullCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(activity, unit("")), callback);
        shadowOf(getMainLooper()).idle();
        // The rewarded path reports "No fill." in place of the stub's "Invalid ad unit ID." load
        // error.
        assertEquals("No fill.", failure.getMessage());
        // The failed load leaves loaded as it was after the earlier success.
        assertSame(ad, loaded);
    }

    @Test
    public void mapperTakesTheAdsOwnImagesAndMapsAnAdWithoutAnIcon() {
        // Overriding getIcon to return null covers an ad that has no icon.
        NativeAd ad = new NativeAd("native-x") {
            @Override
            public Image getIcon() {
                return null;
            }
        };
        AdFullUnifiedNativeAdMapper mapper = new AdFullUnifiedNativeAdMapper(ad);
        assertEquals("Headline of native-x", mapper.getHeadline());
        assertNull(mapper.getIcon());
        assertEquals(1, mapper.getImages().size());
        // Comparing the colors shows the mapper's single image is drawn from the ad's own first
        // image.
        assertEquals(((ColorDrawable) ad.getImages().get(0).getDrawable()).getColor(),
                ((ColorDrawable) mapper.getImages().get(0).getDrawable()).getColor());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRewardedAdThatExpiredBeforeItsShowReportsTheShowFailure() {
        new AdFullCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(activity, unit("reward-x")), callback);
        shadowOf(getMainLooper()).idle();
        // 61 minutes passes the stub's 3,600,000 ms expiry, which watch checks against the clock
        // idleFor advances.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(61));

        ((AdFullRewardedCustomEventLoader) loaded).showAd(activity);
        shadowOf(getMainLooper()).idle();
        // The expired path returns early in watch, so no opened, impression or reward event
        // follows the failure.
        assertEquals(List.of("failed to show: The ad has expired."), heard);
    }
}
