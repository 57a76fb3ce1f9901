/*
 * Robolectric tests for the settings screen. Each test instance builds SettingsActivity in a field
 * initializer. The tests check that default preference values were written and shown, that a theme
 * change recreates the activity with new colors, and that the toolbar navigation button finishes
 * it.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own activity. Keeping the
     * controller lets the theme test fetch the recreated activity.
     */
    final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();

    @Test
    public void opensWithTheDefaultsWrittenAndThePreferencesShown() {
        SettingsActivity settings = controller.get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);

        // The defaults are theme "0" and widescreen false. The fallback of true for widescreen
        // proves that a stored false was written.
        assertEquals("0", preferences.getString("ui.theme_selection", null));
        assertFalse(preferences.getBoolean("renderer.widescreen", true));
        // This flag is set by PreferenceManager once the default values have been applied.
        assertTrue(settings.getSharedPreferences("_has_set_default_values", 0).getBoolean("_has_set_default_values", false));
        SettingsActivity.SettingsFragment fragment =
                (SettingsActivity.SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_fragment_holder);
        assertNotNull(fragment.findPreference("ui.theme_selection"));
        assertNotNull(fragment.findPreference("renderer.widescreen"));
        // At least four rows shows that the full preference screen was inflated, not just the two
        // checked keys.
        assertTrue(fragment.getListView().getAdapter().getCount() >= 4);
    }

    @Test
    public void themeChangeRecreatesTheScreenWithTheNewTheme() {
        SettingsActivity before = controller.get();
        assertEquals(before.getColor(R.color.theme_light), ((ColorDrawable) before.toolbar.getBackground()).getColor());

        // commit writes at once, and the idle below runs the recreate that the change triggers.
        PreferenceManager.getDefaultSharedPreferences(before).edit().putString("ui.theme_selection", "1").commit();
        shadowOf(Looper.getMainLooper()).idle();

        // After the recreate, the controller returns a new activity instance.
        SettingsActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals(after.getColor(R.color.theme_dark), ((ColorDrawable) after.toolbar.getBackground()).getColor());
        // The dark theme also sets the status bar color.
        assertEquals(after.getColor(R.color.theme_dark_status), after.getWindow().getStatusBarColor());
    }

    @Test
    public void toolbarNavigationFinishes() {
        SettingsActivity settings = controller.get();
        // The navigation button is found by its type among the toolbar's children.
        for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
            View child = settings.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
