/*
 * Tests FROutputMediationManager's bottom, collapsible, native and medium-rectangle banners
 * against a remote config served on 127.0.0.1. A server is started before each test and stopped
 * after it, so every test gets its own port. The manager's adapter lists are private, so helpers
 * read them by reflection. initWithCollapsibleBanners waits until the collapsible list holds at
 * least two adapters before a test looks at it. Assertions check view visibility, layout gravity,
 * ready flags and the ad_impression events recorded in FirebaseAnalytics.events.
 */
package com.pribenia.FROutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FROutputBannerTest extends FROutputTestBase {
    private HttpServer server;

    /** Remote configs on 127.0.0.1: /ok gives {"banner":"x;y"}, /odd a 200 without that pattern, others 404. */
    @Before
    public void serveRemoteConfig() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root catches every path, so /ok, /odd and /missing all reach this
        // handler.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /ok gets the two-unit body; /odd and /missing get the same other body, and of
            // those only /missing gets a 404 status.
            byte[] body = (path.equals("/ok") ? "{\"banner\":\"x;y\"}" : "{\"banner\": \"z\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds the URL with the port the server was given at start.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Reads a private field of the manager by name. The cast to T is unchecked, so a wrong type
     * argument fails only where the value is used, as a ClassCastException. A wrong name throws
     * NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(FROutputMediationManager manager, String name) throws Exception {
        Field field = FROutputMediationManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(manager);
    }

    private static List<String> collapsibleUnits(FROutputMediationManager manager) throws Exception {
        List<String> units = new ArrayList<>();
        // The explicit type argument is needed because the for-each gives field() no target type
        // to infer T from.
        for (FROutputCollapsibleBannerAdapter adapter : FROutputBannerTest.<List<FROutputCollapsibleBannerAdapter>>field(manager, "FROutput_collapsibleBannerAdapterList")) {
            units.add(adapter.FROutput_ad_unit);
        }
        return units;
    }

    private FROutputMediationManager initWithCollapsibleBanners(String path) throws Exception {
        FROutputMediationManager manager = init(url(path), false);
        // Reflection errors are rethrown as AssertionError, so a bad field name fails the test
        // outright.
        waitUntil(() -> {
            try {
                return collapsibleUnits(manager).size() >= 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return manager;
    }

    @Test
    public void bottomBannerShowsTheFirstReadyAtTheBottomAndHidingLoadsTheNextWhichPaysOnce() throws Exception {
        FROutputMediationManager manager = init(url("/ok"), true);
        List<FROutputBannerAdapter> banners = field(manager, "FROutput_bannerAdapterList");
        FROutputBannerAdapter first = banners.get(0);

        manager.FROutputShowBannerView();
        assertEquals(View.VISIBLE, first.FROutput_adView.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.FROutput_adView.getLayoutParams()).gravity);
        assertEquals(View.GONE, banners.get(1).FROutput_adView.getVisibility());

        // Cleared here so the count below covers only what the hide and the following idle log.
        FirebaseAnalytics.events.clear();
        manager.FROutputHideBannerView();
        idle();
        assertEquals(View.GONE, first.FROutput_adView.getVisibility());
        assertTrue(first.FROutput_IsAdReady);
        // From the hide onward, exactly one ad_impression is expected, for banner-unit-1. The
        // first adapter must also be ready again although hidden.
        assertEquals(1, FirebaseAnalytics.events.size());
        Pair<String, Bundle> paid = FirebaseAnalytics.events.get(0);
        assertEquals("ad_impression", paid.first);
        assertEquals("BANNER", paid.second.getString("ad_format"));
        assertEquals("banner-unit-1", paid.second.getString("ad_unit_name"));
    }

    @Test
    public void collapsibleBannersComeFromTheRemoteConfigAndRotateEveryFifteenSecondsUntilHidden() throws Exception {
        FROutputMediationManager manager = initWithCollapsibleBanners("/ok");
        List<String> units = collapsibleUnits(manager);
        assertEquals(List.of("x", "y"), units.subList(0, 2));
        // Half the units, rounded down, must be x. For [x, y, x, y] that is 4 / 2 = 2, so the
        // config's pair is expected to repeat through the list.
        assertEquals(units.size() / 2, units.stream().filter("x"::equals).count());
        List<FROutputCollapsibleBannerAdapter> adapters = field(manager, "FROutput_collapsibleBannerAdapterList");

        manager.FROutputShowCollapsibleBannerView();
        assertTrue(adapters.get(0).FROutput_IsShow);
        assertEquals(View.VISIBLE, adapters.get(0).FROutput_adView.getVisibility());

        // 15000 ms is one rotation: the first adapter must be hidden and the second shown.
        advance(15000);
        assertFalse(adapters.get(0).FROutput_IsShow);
        assertTrue(adapters.get(1).FROutput_IsShow);

        manager.FROutputHideCollapsibleBannerView();
        // Two more rotation periods pass after the hide, and every adapter must stay hidden with
        // its view GONE, so rotation has to stop on hide.
        advance(30000);
        for (FROutputCollapsibleBannerAdapter adapter : adapters) {
            assertFalse(adapter.FROutput_IsShow);
            assertEquals(View.GONE, adapter.FROutput_adView.getVisibility());
        }
    }

    @Test
    public void nativeModeShowsTheBoundNativeAdAtTheBottomAndItsCloseButtonShowsTheBanner() throws Exception {
        FROutputMediationManager manager = init(url("/ok"), true);
        List<FROutputNativeAdapter> natives = field(manager, "FROutput_nativeAdapterList");
        FROutputNativeAdapter first = natives.get(0);
        // The native ad's revenue event is expected right after init, before any show.
        assertTrue("no native revenue", FirebaseAnalytics.events.stream().anyMatch(event -> event.first.equals("ad_impression")
                && "NATIVE".equals(event.second.getString("ad_format")) && "native-unit-1".equals(event.second.getString("ad_unit_name"))));

        manager.FROutputShowCollapsibleBannerView();
        View adView = first.FROutput_adView;
        assertEquals("Headline of native-unit-1", ((TextView) adView.findViewById(R.id.fr_inters_title)).getText().toString());
        assertEquals("Body of native-unit-1", ((TextView) adView.findViewById(R.id.fr_inters_text)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.fr_inters_click_btn)).getText().toString());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.FROutput_adContainer.getLayoutParams();
        // 346 dp in pixels, truncated by the int cast: at density 1.5 that is 519, and at 2.0 it
        // is 692.
        assertEquals((int) (346 * activity.getResources().getDisplayMetrics().density), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(activity.findViewById(android.R.id.content), first.FROutput_adContainer.getParent());

        // After one rotation period the same native ad must still be shown in the content view.
        // Its container must also still hold its views, which the headline lookup checks.
        advance(15000);
        assertTrue(first.FROutput_isShow);
        assertEquals(activity.findViewById(android.R.id.content), first.FROutput_adContainer.getParent());
        TextView turnedHeadline = first.FROutput_adContainer.findViewById(R.id.fr_inters_title);
        assertNotNull("the container shown at the turn is empty", turnedHeadline);
        assertEquals("Headline of native-unit-1", turnedHeadline.getText().toString());

        // Clicking the close button must detach the native container and show the first bottom
        // banner instead.
        first.FROutput_adContainer.findViewById(R.id.fr_close_btn).performClick();
        idle();
        assertFalse(first.FROutput_isShow);
        assertNull(first.FROutput_adContainer.getParent());
        List<FROutputBannerAdapter> banners = field(manager, "FROutput_bannerAdapterList");
        assertEquals(View.VISIBLE, banners.get(0).FROutput_adView.getVisibility());

        // Hiding the collapsible banner must hide that bottom banner too.
        manager.FROutputHideCollapsibleBannerView();
        idle();
        assertEquals(View.GONE, banners.get(0).FROutput_adView.getVisibility());
    }

    @Test
    public void mediumRectangleShowsAndHidesThenLoadsTheNext() throws Exception {
        FROutputMediationManager manager = init(url("/ok"), false);
        FROutputMRECBannerAdapter mrec = FROutputBannerTest.<List<FROutputMRECBannerAdapter>>field(manager, "FROutput_mrecAdapterList").get(0);
        // The show and hide methods are private, so they are called by reflection.
        Method show = FROutputMediationManager.class.getDeclaredMethod("FROutputShowMRECBannerView");
        Method hide = FROutputMediationManager.class.getDeclaredMethod("FROutputHideMRECBannerView");
        show.setAccessible(true);
        hide.setAccessible(true);

        show.invoke(manager);
        assertEquals(View.VISIBLE, mrec.FROutput_adView.getVisibility());
        // A shown medium rectangle is not ready; after the hide and an idle it must be ready
        // again.
        assertFalse(mrec.FROutput_IsAdReady);

        hide.invoke(manager);
        idle();
        assertEquals(View.GONE, mrec.FROutput_adView.getVisibility());
        assertTrue(mrec.FROutput_IsAdReady);
    }

    /** A remote config that answers 404, or 200 without the "banner":"..." pattern, leaves the manifest's units. */
    @Test
    public void aFailedOrUnreadableRemoteConfigFallsBackToTheManifestBannerUnits() throws Exception {
        // Both paths run in one test, each after freshManager(). Each must leave banner-unit-1 and
        // banner-unit-2 as the first two collapsible units.
        for (String path : new String[] {"/missing", "/odd"}) {
            freshManager();
            FROutputMediationManager manager = initWithCollapsibleBanners(path);
            assertEquals(List.of("banner-unit-1", "banner-unit-2"), collapsibleUnits(manager).subList(0, 2));
        }
    }

    @Test
    public void showsWithNothingReadyShowNothing() throws Exception {
        // Shows are called straight after startInit with no idle in between. Neither the first
        // banner nor the first native ad may end up shown.
        FROutputMediationManager manager = startInit(url("/ok"), true);
        manager.FROutputShowBannerView();
        manager.FROutputShowCollapsibleBannerView();
        List<FROutputBannerAdapter> banners = field(manager, "FROutput_bannerAdapterList");
        List<FROutputNativeAdapter> natives = field(manager, "FROutput_nativeAdapterList");
        assertFalse(banners.get(0).FROutput_IsShow || natives.get(0).FROutput_isShow);
        assertEquals(View.GONE, banners.get(0).FROutput_adView.getVisibility());
    }
}
