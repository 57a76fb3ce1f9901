/*
 * Drives the navigation icon for the start drawer of a DrawerLayout. The constructor picks a
 * ToggleDelegate: an ActionBarToggleImpl over the activity's delegate when the activity is a
 * ToggleDelegateProvider, otherwise a FrameworkToggleDelegate. syncState reads whether the start
 * drawer is open, moves the ArrowDrawable to the matching end and installs it as the up indicator
 * with an open or close description. toggle opens or closes the start drawer, depending on its
 * visibility and lock mode.
 */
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
import compat.FrameworkToggleDelegate;
import compat.ToggleDelegate;
import compat.ToggleDelegateProvider;
import drawer.DrawerStateListener;
import graphics.ArrowDrawable;

public final class DrawerToggleCompat implements DrawerStateListener {
    public final ToggleDelegate delegate;
    public final ArrowDrawable drawable;
    public final DrawerLayout drawerLayout;
    public final NavigationDrawerFragment fragment;
    public final int openResId;
    public final int closeResId;
    /**
     * Set after the first warning, so the missing-icon log line is written at most once per
     * instance.
     */
    public boolean warnedNoIndicator;

    public DrawerToggleCompat(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout) {
        this.fragment = navigationDrawerFragment;
        this.warnedNoIndicator = false;
        if (activity instanceof ToggleDelegateProvider) {
            // Assumes any ToggleDelegateProvider activity also extends ActivityBase; otherwise the
            // cast throws ClassCastException.
            this.delegate = new ActionBarToggleImpl(((ActivityBase) activity).getDelegate());
        } else {
            this.delegate = new FrameworkToggleDelegate(activity);
        }
        this.drawerLayout = drawerLayout;
        this.openResId = R.string.navigation_drawer_open;
        this.closeResId = R.string.navigation_drawer_close;
        this.drawable = new ArrowDrawable(this.delegate.getThemedContext());
        this.delegate.getThemeUpIndicator();
    }

    public final void syncState() {
        // The icon tracks the start drawer only.
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        boolean open = false;
        float position = 0.0f;
        // The position is only ever 1 for an open drawer or 0 otherwise; intermediate slide
        // offsets are never passed from here.
        if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
            position = 1.0f;
        }
        setPosition(position);
        drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer != null) {
            open = DrawerLayout.isDrawerOpen(drawer);
        }
        // The description names the action a tap will take: closeResId while the drawer is open,
        // openResId while it is closed.
        int descriptionResId = open ? this.closeResId : this.openResId;
        if (!this.warnedNoIndicator && !this.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            this.warnedNoIndicator = true;
        }
        this.delegate.setUpIndicator(this.drawable, descriptionResId);
    }

    public final void toggle() {
        // In DrawerLayout, 1 is LOCK_MODE_LOCKED_CLOSED and 2 is LOCK_MODE_LOCKED_OPEN.
        int lockMode = drawerLayout.getDrawerLockMode(Gravity.START);
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        // A hidden drawer, or one locked open, takes the open path unless it is locked closed; a
        // visible drawer that is not locked open is closed. For example, lock mode 2 with the
        // drawer visible calls openDrawer again, and lock mode 1 with the drawer visible still
        // closes it.
        if (!(drawer != null && DrawerLayout.isDrawerVisible(drawer)) || lockMode == 2) {
            if (lockMode != 1) {
                drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
                if (drawer != null) {
                    drawerLayout.openDrawer(drawer);
                } else {
                    // Thrown when the layout has no drawer with start gravity.
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
            }
        } else {
            drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null) {
                drawerLayout.closeDrawer(drawer);
            } else {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
            }
        }
    }

    public final void setPosition(float position) {
        ArrowDrawable arrowDrawable = this.drawable;
        // The vertical mirror flag flips only at the ends, true when fully open and false when
        // fully closed, and keeps its last value in between.
        if (position == 1.0f) {
            if (!arrowDrawable.verticalMirror) {
                arrowDrawable.verticalMirror = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (position == 0.0f && arrowDrawable.verticalMirror) {
            arrowDrawable.verticalMirror = false;
            arrowDrawable.invalidateSelf();
        }
        // Each property invalidates only when its value actually changes, so repeated syncs with
        // the same state trigger no redraw.
        if (arrowDrawable.progress != position) {
            arrowDrawable.progress = position;
            arrowDrawable.invalidateSelf();
        }
    }
}
