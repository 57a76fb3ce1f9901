/*
 * Robolectric tests for the chain of screens from the games screen to the library, each passing
 * the ad settings on as extras. A lifecycle callback records each screen's button state right
 * after onCreate, before any ad callbacks posted to the main looper run. That shows buttons start
 * locked and are unlocked only by an ad load. Tests walk the AppLovin path, check the AdMob path,
 * the retry backoff after failed loads, and the case where neither network flag is set.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {
    /**
     * These are the extra keys each screen passes on, and their indexes match the expected array
     * in the walk test.
     */
    static final String[] AD_EXTRAS = {"banner", "interstitial", "showAdmob", "showApplovin", "applovinInterstitial", "applovinBanner"};

    /** Each screen's first button as onCreate left it, before any posted ad callback ran. */
    final List<Boolean> enabledAfterCreate = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh paused executor per test keeps AsyncTasks off real threads.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // Registered on the application, so it sees every activity built in the test in creation
        // order, and list index i matches the i-th screen built.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                View button = activity.findViewById(R.id.button1);
                // Screens use different ids for their first button, so the first id found wins,
                // and a screen with none records false.
                button = button != null ? button : activity.findViewById(R.id.continue_btn);
                button = button != null ? button : activity.findViewById(R.id.start_emulator);
                enabledAfterCreate.add(button != null && button.isEnabled());
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * Builds the extras as a later screen receives them, with one ad unit used for the AdMob
     * interstitial and both AppLovin slots.
     */
    static Intent adExtras(String showAdmob, String showApplovin, String adUnit) {
        return new Intent().putExtra("banner", "admob-banner").putExtra("interstitial", adUnit)
                .putExtra("showAdmob", showAdmob).putExtra("showApplovin", showApplovin)
                .putExtra("applovinInterstitial", adUnit).putExtra("applovinBanner", adUnit);
    }

    /**
     * setClass aims the intent at the screen before it is built.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void appLovinPathUnlocksEachScreenAndWalksToTheLibrary() throws Exception {
        Class<?>[] chain = {GamesActivity.class, PlatformActivity.class, ControllerActivity.class, ConfirmationActivity.class,
                TipsActivity.class, StartActivity.class, MainActivity.class};
        // buttons[i] is pressed on chain[i]. There is one fewer button than screens because
        // MainActivity, the last screen, is not pressed.
        int[] buttons = {R.id.button4, R.id.button1, R.id.button2, R.id.continue_btn, R.id.start_emulator, R.id.start_emulator};
        // The splash screen names the AdMob ids banner1 and interstitial1.
        Intent intent = new Intent().putExtra("banner1", "admob-banner").putExtra("interstitial1", "admob-interstitial")
                .putExtra("showAdmob", "no").putExtra("showApplovin", "yes")
                .putExtra("applovinInterstitial", "max-interstitial").putExtra("applovinBanner", "max-banner");
        // GamesActivity gets splash-style names, and the expected values below show it passes them
        // on as banner and interstitial.
        Activity screen = start(GamesActivity.class, intent);

        for (int i = 0; i < buttons.length; i++) {
            View button = screen.findViewById(buttons[i]);
            // The button was locked right after onCreate.
            assertFalse(enabledAfterCreate.get(i));
            // The button is enabled once setup finished, after the interstitial loaded.
            assertTrue(button.isEnabled());
            // Reading by reflection lets the loop serve every screen class, so each screen in the
            // chain needs a public interstitialAd field.
            MaxInterstitialAd interstitial = (MaxInterstitialAd) screen.getClass().getField("interstitialAd").get(screen);
            assertTrue(interstitial.isReady());

            button.performClick();

            // Showing the interstitial on click uses it up.
            assertFalse(interstitial.isReady());
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(chain[i + 1].getName(), next.getComponent().getClassName());
            String[] expected = {"admob-banner", "admob-interstitial", "no", "yes", "max-interstitial", "max-banner"};
            for (int e = 0; e < AD_EXTRAS.length; e++) {
                assertEquals(AD_EXTRAS[e], expected[e], next.getStringExtra(AD_EXTRAS[e]));
            }
            // The screen just started becomes the one pressed in the next round.
            screen = Robolectric.buildActivity(chain[i + 1].asSubclass(Activity.class), next).setup().get();
        }
        // The library screen ends up holding the AppLovin interstitial id.
        assertEquals("max-interstitial", ((MainActivity) screen).maxInterstitialAd.adUnitId);
    }

    @Test
    public void adMobPathShowsBannerAndInterstitialButLeavesTheButtonsLocked() {
        // With showAdmob yes the AppLovin interstitial stays null, even though showApplovin is
        // yes.
        PlatformActivity screen = start(PlatformActivity.class, adExtras("yes", "yes", "admob-interstitial"));

        AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.platform_layout)).getChildAt(0);
        assertEquals("admob-banner", banner.adUnitId);
        assertNull(screen.interstitialAd);
        View button = screen.findViewById(R.id.button3);
        // The button stays disabled, yet the click below still goes through.
        assertFalse(button.isEnabled());
        // The locked button still carries its word, inside the button.
        Drawable word = ((LayerDrawable) ((ImageView) button).getDrawable()).getDrawable(1);
        // Layer 1 of the button image has a width and fits inside the button.
        assertTrue(word.getIntrinsicWidth() > 0 && word.getIntrinsicWidth() < button.getWidth());

        button.performClick();

        // The AdMob interstitial was shown before moving on.
        assertTrue(screen.adLoader.shown);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admob-interstitial", next.getStringExtra("interstitial"));
    }

    @Test
    public void failedLoadsRetryTheInterstitialAfterTheBackoff() {
        // An empty ad unit makes both the banner load and the interstitial load fail.
        TipsActivity screen = start(TipsActivity.class, adExtras("no", "yes", ""));

        // The banner and the interstitial both failed.
        assertEquals(2, screen.retryCount);
        // The first retry waits two seconds from the failure; setup's frames already took a few ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        // At 1800 ms no retry has run yet.
        assertEquals(2, screen.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After about 2200 ms in all, past the two-second wait, exactly one retry has run.
        assertEquals(3, screen.retryCount);
        // The button stays locked because no load succeeded.
        assertFalse(screen.findViewById(R.id.start_emulator).isEnabled());
    }

    @Test
    public void missingFlagsRunNeitherNetwork() {
        // Only a banner id is given, with no showAdmob or showApplovin flag.
        ConfirmationActivity screen = start(ConfirmationActivity.class, new Intent().putExtra("banner", "admob-banner"));

        assertNull(screen.interstitialAd);
        assertNull(screen.adLoader);
        // The content view holds only the screen's own layout, so no banner was added.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        // The button stays locked when no network runs.
        assertFalse(screen.findViewById(R.id.continue_btn).isEnabled());
    }
}
