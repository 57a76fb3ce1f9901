package app.touch;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NavigationDrawerFragment;

import compat.ActionBarToggleImpl;
import compat.ActivityBase;
import compat.DelegateImpl;
import compat.FrameworkToggleDelegate;
import compat.ToggleDelegate;
import compat.ToggleDelegateProvider;
import drawer.DrawerStateListener;
import graphics.ArrowDrawable;

/**
 * Keeps the drawer's arrow icon and its content description in step with the start drawer's open
 * state.
 */
public final class DrawerToggleCompat implements DrawerStateListener {
    public final ToggleDelegate delegate;
    public final ArrowDrawable drawable;
    public final DrawerLayout drawerLayout;
    public final NavigationDrawerFragment fragment;
    public final int openResId;
    public final int closeResId;
    public boolean warnedNoIndicator;

    public DrawerToggleCompat(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout2) {
        this.fragment = navigationDrawerFragment;
        ToggleDelegate toggleDelegate;
        this.warnedNoIndicator = false;
        // A ToggleDelegateProvider activity is cast to ActivityBase for its delegate, so such
        // activities must extend ActivityBase.
        if (activity instanceof ToggleDelegateProvider) {
            toggleDelegate = new ActionBarToggleImpl((DelegateImpl) ((ActivityBase) activity).getDelegate());
        } else {
            toggleDelegate = new FrameworkToggleDelegate(activity);
        }
        this.delegate = toggleDelegate;
        this.drawerLayout = drawerLayout2;
        this.openResId = R.string.navigation_drawer_open;
        this.closeResId = R.string.navigation_drawer_close;
        // Built from the delegate's themed context so the arrow matches the bar's theme.
        this.drawable = new ArrowDrawable(this.delegate.getThemedContext());
        this.delegate.getThemeUpIndicator();
    }

    public final void syncState() {
        DrawerLayout drawerLayout2 = this.drawerLayout;
        // The icon tracks the start drawer only.
        View d = drawerLayout2.findDrawerWithGravity(Gravity.START);
        boolean z = false;
        float f = 0.0f;
        // The position is 1 when the drawer is open and 0 otherwise. Partial slides are not shown
        // here.
        if (d != null ? DrawerLayout.isDrawerOpen(d) : false) {
            f = 1.0f;
        }
        setPosition(f);
        View d2 = drawerLayout2.findDrawerWithGravity(Gravity.START);
        if (d2 != null) {
            z = DrawerLayout.isDrawerOpen(d2);
        }
        // The description names what a tap will do: close when the drawer is open, open when it is
        // closed.
        int i = z ? this.closeResId : this.openResId;
        // The warning is logged at most once per toggle instance.
        if (!this.warnedNoIndicator && !this.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            this.warnedNoIndicator = true;
        }
        this.delegate.setUpIndicator(this.drawable, i);
    }

    public final void toggle() {
        DrawerLayout drawerLayout2 = this.drawerLayout;
        // Lock mode 1 is locked closed and 2 is locked open. A visible drawer closes unless locked
        // open; otherwise the drawer opens unless locked closed.
        int g = drawerLayout2.getDrawerLockMode(Gravity.START);
        View d = drawerLayout2.findDrawerWithGravity(Gravity.START);
        if (!(d != null ? DrawerLayout.isDrawerVisible(d) : false) || g == 2) {
            if (g != 1) {
                View d2 = drawerLayout2.findDrawerWithGravity(Gravity.START);
                if (d2 != null) {
                    drawerLayout2.openDrawer(d2);
                } else {
                    // A missing start drawer throws IllegalArgumentException instead of doing
                    // nothing.
                    StringBuilder sb = new StringBuilder("No drawer view found with gravity ");
                    sb.append(DrawerLayout.gravityToString(Gravity.START));
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        } else {
            View d3 = drawerLayout2.findDrawerWithGravity(Gravity.START);
            if (d3 != null) {
                drawerLayout2.closeDrawer(d3);
            } else {
                StringBuilder sb2 = new StringBuilder("No drawer view found with gravity ");
                sb2.append(DrawerLayout.gravityToString(Gravity.START));
                throw new IllegalArgumentException(sb2.toString());
            }
        }
    }

    public final void setPosition(float f) {
        ArrowDrawable arrowDrawable = this.drawable;
        // The mirror changes only at the ends, 1 and 0, so the arrow does not reverse direction
        // mid-slide.
        if (f == 1.0f) {
            if (!arrowDrawable.verticalMirror) {
                arrowDrawable.verticalMirror = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (f == 0.0f && arrowDrawable.verticalMirror) {
            arrowDrawable.verticalMirror = false;
            arrowDrawable.invalidateSelf();
        }
        // invalidateSelf runs only on an actual change, which avoids redundant redraws.
        if (arrowDrawable.progress != f) {
            arrowDrawable.progress = f;
            arrowDrawable.invalidateSelf();
        }
    }
}
