/*
 * Runs the plug-in as a game would and then as AdMob mediation would, inside one Robolectric test,
 * printing each result. A local HTTP server supplies the remote config, and
 * FROutputMediationManager is initialised against it. Each readiness check and show is followed by
 * settle(), so main-looper callbacks print before the next step. One activity serves both halves,
 * and its "data" preferences are written before init. After the server stops, AdFullCustomEvent
 * gets one native and one rewarded load, with callbacks that print what they receive.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.pribenia.FROutput.FROutputMediationManager;
import com.sun.net.httpserver.HttpServer;
import com.zennovia.admobadapter.AdFullCustomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/**
 * Does the hosts' part under Robolectric: first the game's (Unity's) calls to the plug-in, then
 * AdMob mediation's calls to the custom-event adapter. The stand-ins print what Unity and
 * Firebase Analytics receive; this prints the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class FROutputExample {

    /**
     * Alternates draining the main looper with 25 ms of real sleep, 20 times, about half a second
     * in all. This lets work finished on other threads post back to the main looper and then run
     * before the caller goes on.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            // getBytes() uses the platform charset; the body is plain ASCII, so the length sent
            // below matches the bytes written.
            byte[] body = "{\"banner\":\"remote-banner-1;remote-banner-2\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // setup() carries the activity through create, start and resume, so it can host views and
        // ad displays.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A returning player: the first launch ever is stored already.
        activity.getSharedPreferences("data", 0).edit().putInt("launch", 1).commit();

        System.out.println("== the game ==");
        FROutputMediationManager ads = FROutputMediationManager.getInstance();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        ads.FROutputInit(url, activity, activity, false, () -> System.out.println("onAdInitSuccess"));
        settle();
        System.out.println("interstitial ready: " + ads.FROutputIsIntertitialADReady("level_end"));
        // Each show is followed by settle(), so its open and close callbacks print before the next
        // readiness check.
        ads.FROutputShowInterstitialUnity("level_end");
        settle();
        System.out.println("reward ready: " + ads.FROutputIsRewardADReady("double_coins"));
        ads.FROutputShowRewardAdUnity("double_coins");
        settle();
        System.out.println("splash ready: " + ads.FROutputIsSplashADReady());
        ads.FROutputShowSplashADWithUnity("launch");
        settle();
        ads.FROutputShowCollapsibleBannerView();
        settle();
        // Stopped at once; nothing below uses the URL.
        server.stop(0);

        System.out.println("== AdMob mediation ==");
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "mediated-unit");
        // Each load builds a fresh AdFullCustomEvent, which builds its own loader for the request.
        new AdFullCustomEvent().loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters),
                new MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>() {
                    public MediationNativeAdCallback onSuccess(UnifiedNativeAdMapper mapper) {
                        System.out.println("native mapper headline: " + mapper.getHeadline());
                        // The returned callback is where mediation would report the native ad's
                        // later events; this one prints nothing.
                        return new MediationNativeAdCallback() {};
                    }

                    public void onFailure(AdError adError) {
                        System.out.println("native failed: " + adError.getMessage());
                    }

                    public void onFailure(String message) {
                        System.out.println("native failed: " + message);
                    }
                });
        new AdFullCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters),
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    public MediationRewardedAdCallback onSuccess(MediationRewardedAd rewardedAd) {
                        System.out.println("rewarded loaded, showing it");
                        // showAd runs before onSuccess returns RewardedEvents, so events can reach
                        // that callback only after this method has returned.
                        rewardedAd.showAd(activity);
                        return new RewardedEvents();
                    }

                    public void onFailure(AdError adError) {
                        System.out.println("rewarded failed: " + adError.getMessage());
                    }

                    public void onFailure(String message) {
                        System.out.println("rewarded failed: " + message);
                    }
                });
        // Lets the rewarded ad's events, if they are posted to the main looper, run and print
        // before the test ends.
        settle();
    }

    /** Prints what the custom event forwards to mediation. */
    private static class RewardedEvents implements MediationRewardedAdCallback {
        public void onAdOpened() { System.out.println("mediation: opened"); }
        public void reportAdImpression() { System.out.println("mediation: impression"); }
        public void onVideoStart() { System.out.println("mediation: video start"); }
        /**
         * Prints the amount and type of the reward that the custom event passes on.
         */
        public void onUserEarnedReward(RewardItem reward) { System.out.println("mediation: reward " + reward.getAmount() + " " + reward.getType()); }
        public void onAdClosed() { System.out.println("mediation: closed"); }
        public void onAdFailedToShow(AdError adError) { System.out.println("mediation: failed to show: " + adError.getMessage()); }
        public void reportAdClicked() { System.out.println("mediation: clicked"); }
    }
}
