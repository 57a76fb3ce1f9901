// Stand-in for the support library's drawer toggle delegate: what a drawer toggle needs from the
// action bar.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ToggleDelegate {
    Context getThemedContext();

    Drawable getThemeUpIndicator();

    boolean isNavigationVisible();

    void setUpIndicator(Drawable drawable, int contentDescriptionRes);
}
