package touch;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Toolbar;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

public final class ThemeHelper {
    /**
     * Colours the toolbar and the window's status bar after the "ui.theme_selection" setting: "1"
     * is dark, anything else light.
     */
    public static void applyTheme(Activity activity, Toolbar toolbar) {
        // The setting is stored as a string, so both the default and the comparison use strings.
        String theme = PreferenceManager.getDefaultSharedPreferences(activity).getString("ui.theme_selection", "0");
        // Any value but "1", an unknown one too, gives the light colours.
        boolean dark = theme.equals("1");
        toolbar.setBackgroundColor(activity.getColor(dark ? R.color.theme_dark : R.color.theme_light));
        activity.getWindow().setStatusBarColor(activity.getColor(dark ? R.color.theme_dark_status : R.color.theme_light_status));
    }
}
