// Stand-in for the support library's PreferenceManager, handing on to the platform
// android.preference.PreferenceManager: inflating writes each preference's default value into the
// named SharedPreferences file unless it is already set.
package prefs;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceDataStore;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public class PreferenceLoader {
    public final PreferenceManager manager;
    public String sharedPreferencesName;
    public int sharedPreferencesMode = Context.MODE_PRIVATE;
    public PreferenceDataStore preferenceDataStore;
    public PreferenceScreen preferenceScreen;

    public PreferenceLoader(Context context) {
        // Throws ClassCastException for a non-Activity context, unlike AndroidX PreferenceManager,
        // which accepts any Context.
        this(context, new PreferenceManager((Activity) context, 0));
    }

    PreferenceLoader(Context context, PreferenceManager manager) {
        this.manager = manager;
        this.sharedPreferencesName = getDefaultSharedPreferencesName(context);
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /** Inflates the xml into root, or into a new screen when root is null, and returns it. */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen root) {
        manager.setSharedPreferencesName(sharedPreferencesName);
        manager.setSharedPreferencesMode(sharedPreferencesMode);
        manager.setPreferenceDataStore(preferenceDataStore);
        android.preference.PreferenceScreen screen = manager.inflateFromResource(context, resId, root == null ? null : root.screen);
        return root != null && root.screen == screen ? root : new PreferenceScreen(screen);
    }
}
