// Stand-in for the support library's activity helper.
package compat;

import android.app.Activity;

public final class ActivityHelper {
    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
