/*
 * Robolectric tests for the splash screen, which fetches a JSON config over HTTP and routes on its
 * values. A MockWebServer serves one enqueued body per launch, and a system property points the
 * screen at it. The paused AsyncTask executor and the main looper are then drained, so the fetch
 * and its result finish before the assertions. Tests change the config map to check the copied
 * extras, the routing order, a byte-order mark, a missing key and an unreachable server.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each launch uses up one enqueued response.
     */
    final MockWebServer server = new MockWebServer();
    final PausedExecutorService executor = new PausedExecutorService();
    /**
     * Each test can replace or remove keys before the map is serialized.
     */
    final Map<String, String> config = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        server.start();
        // The screen reads its config address from this property, so it must be set before any
        // launch.
        System.setProperty("splash.config.url", server.url("/config.json").toString());
        // The ten keys pair by index with the ten values below, so the two arrays must stay the
        // same length.
        String[] keys = {"admobBanner", "admobInterstitial", "showAdmob", "showApplovin", "showMenu", "crash",
                "applovinBanner", "applovinInterstitial", "sendTraffic", "trafficAppLink"};
        String[] values = {"ab", "ai", "no", "yes", "yes", "no", "lb", "li", "no", "https://example.com/app"};
        for (int i = 0; i < keys.length; i++) {
            config.put(keys[i], values[i]);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Releases the server after each test.
        server.shutdown();
    }

    /**
     * Enqueues the body before the activity is built, then runs the fetch task and idles the
     * looper, so routing or toasts are done when this returns.
     */
    SplashActivity launch(String body) {
        server.enqueue(new MockResponse().setBody(body));
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fails with a NullPointerException if no activity was started.
     */
    String routedTo(String body) {
        Intent started = shadowOf(launch(body)).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void fetchesTheConfigAndOpensTheGamesScreenWithItsValues() throws Exception {
        // With the default config (showMenu yes, sendTraffic no) the screen routes to
        // GamesActivity.
        SplashActivity activity = launch(new JSONObject(config).toString());

        assertEquals("GET", server.takeRequest().getMethod());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), started.getComponent().getClassName());
        // Some keys are renamed on the way: admobBanner becomes banner1, admobInterstitial becomes
        // interstitial1 and trafficAppLink becomes appLink. The other keys keep their names.
        assertEquals("ab", started.getStringExtra("banner1"));
        assertEquals("ai", started.getStringExtra("interstitial1"));
        assertEquals("no", started.getStringExtra("showAdmob"));
        assertEquals("yes", started.getStringExtra("showApplovin"));
        assertEquals("yes", started.getStringExtra("showMenu"));
        assertEquals("no", started.getStringExtra("crash"));
        assertEquals("no", started.getStringExtra("sendTraffic"));
        assertEquals("https://example.com/app", started.getStringExtra("appLink"));
        assertEquals("li", started.getStringExtra("applovinInterstitial"));
        assertEquals("lb", started.getStringExtra("applovinBanner"));
        // The splash screen finishes itself after routing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOffWinsOverTrafficAndTrafficOverGames() {
        // "YES" in capitals still counts, so the comparison ignores case, and with showMenu yes
        // this routes to TrafficActivity.
        config.put("sendTraffic", "YES");
        assertEquals(TrafficActivity.class.getName(), routedTo(new JSONObject(config).toString()));
        // showMenu "No" routes to MainActivity even though sendTraffic is still YES.
        config.put("showMenu", "No");
        assertEquals(MainActivity.class.getName(), routedTo(new JSONObject(config).toString()));
    }

    @Test
    public void bodyWithAByteOrderMarkIsRead() {
        // The body starts with U+FEFF, which must be skipped for the JSON to parse and route as
        // usual.
        assertEquals(GamesActivity.class.getName(), routedTo("\uFEFF" + new JSONObject(config)));
    }

    @Test
    public void configMissingAKeyShowsTheToastAndStays() {
        // With one required key gone, the screen does not route and stays open.
        config.remove("trafficAppLink");
        SplashActivity activity = launch(new JSONObject(config).toString());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // This path uses a lower-case "check", while an unanswered request gives "Check", so the
        // two failures can be told apart.
        assertEquals("check your internet connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerShowsTheToastAndStays() throws Exception {
        // With the server closed the request fails, and the body passed to launch is never served.
        server.shutdown();
        SplashActivity activity = launch("");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Check your internet connection..", ShadowToast.getTextOfLatestToast());
    }
}
