/*
 * Settings screen that hosts one preference fragment under a toolbar and keeps the activity in
 * step with the stored preferences. onCreate registers the activity as a change listener on the
 * default preferences file and seeds two XML preference resources through loadDefaultPreferences.
 * It then adds the fragment on first creation only. A change to the theme key reapplies the
 * toolbar theme and recreates the activity, and onResume reapplies the theme as well. onDestroy
 * unregisters the listener before handing off to the native SettingsManager.save.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceScreen;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import compat.ActivityBase;

import app.touch.ButtonClickListener;
import touch.ThemeHelper;

import compat.ActivityHelper;

import prefs.PreferenceFragmentBase;
import prefs.PreferenceLoader;

public class SettingsActivity extends ActivityBase implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public Toolbar toolbar;
    public SharedPreferences preferences;

    /**
     * Builds its screen from R.xml.preferences through the base class's preferenceLoader, which
     * must already exist, so this has to run after the base onCreate.
     */
    public static class SettingsFragment extends PreferenceFragmentBase
	{
        @Override
        public final void onCreatePreferences()
		{
			if (preferenceLoader == null) {
				throw new RuntimeException("This should be called after super.onCreate.");
			}

			// Load the preferences from an XML resource
			PreferenceScreen screen = preferenceLoader.inflateFromResource(requireContext(), R.xml.preferences, preferenceLoader.preferenceScreen);

            if (screen != preferenceLoader.preferenceScreen) {
                var oldScreen = preferenceLoader.preferenceScreen;

                // The previous root gets its detach callback before the field is overwritten; on
                // the first load it is null and skipped.
                if (oldScreen != null) {
                    oldScreen.onDetached();
                }

                preferenceLoader.preferenceScreen = screen;

                hasPreferences = true;
                // Message code 1 is sent only once the fragment is initialized, and not while one
                // is still queued, so several swaps in a row produce a single message.
                if (initialized) {
                    var handler = this.handler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		
		// Resolved from PreferenceLoader's default name, the same file that loadDefaultPreferences
		// points its loaders at.
		preferences = getSharedPreferences(PreferenceLoader.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);

        setContentView(R.layout.activity_settings);
		
        toolbar = (Toolbar)findViewById(R.id.settings_toolbar);
		setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 0));

        // Seeding runs on every creation, not just the first, and each call sets the flag again.
        loadDefaultPreferences(R.xml.preferences_emu);
        loadDefaultPreferences(R.xml.preferences_ui);

        // Display the fragment as the main content.
        if (savedInstanceState == null)
		{
			// Only on first creation: after a configuration change the framework re-adds the saved
			// fragment, and adding another would stack a duplicate.
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.settings_fragment_holder, new SettingsFragment(), null);
			transaction.commit();
		}
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem){
        if (menuItem.getItemId() == android.R.id.home) {
			// With an empty back stack Up closes the activity; otherwise the fragment manager pops
			// the back stack.
			if (getFragmentManager().getBackStackEntryCount() == 0)
			{
				this.finish();
			}
			else
			{
				getFragmentManager().popBackStack();
			}
        }
        // The base result is returned even after Up was handled, so the base class still sees the
        // home item.
        return super.onOptionsItemSelected(menuItem);
    }

	/**
	 * Inflates resId with a throwaway PreferenceLoader aimed at the default preferences file in
	 * private mode with no data store, for its side effects only, and drops the resulting
	 * hierarchy. It then sets "_has_set_default_values" to true in a separate file of that same
	 * name; this method never reads that flag.
	 */
	public final void loadDefaultPreferences(int resId)
	{
		String prefsName = PreferenceLoader.getDefaultSharedPreferencesName(this);
		SharedPreferences prefs = getSharedPreferences("_has_set_default_values", MODE_PRIVATE);

		PreferenceLoader pm = new PreferenceLoader(this);
		pm.sharedPreferencesName = prefsName;
		pm.sharedPreferencesMode = MODE_PRIVATE;
		pm.preferenceDataStore = null;
		pm.inflateFromResource(this, resId, null);

		prefs.edit().putBoolean("_has_set_default_values", true).apply();
	}
	
    @Override
    public final void onDestroy()
	{
        // Unregistered before super.onDestroy so no theme change reaches a destroyed activity; the
        // native save runs last.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();

		SettingsManager.save();
    }

    @Override
    public final void onResume()
	{
        super.onResume();
        // Reapplied on each resume, so the toolbar matches the current theme after returning to
        // the screen.
        ThemeHelper.applyTheme(this,toolbar);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the theme key matters: the toolbar is themed at once and the activity recreated so
        // the whole layout picks up the new theme; other keys are ignored.
        if(key.equals("ui.theme_selection")){
            ThemeHelper.applyTheme(this,toolbar);
            ActivityHelper.recreate(this);
        }
    }
}
