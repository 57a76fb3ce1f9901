/*
 * Work for a NavigationDrawerFragment packaged as a Runnable, with kind choosing the job. Kind 0
 * paints the row at currentPosition with the theme's colorPrimaryDark, and any other kind syncs
 * the drawer toggle's indicator with the drawer state.
 */
package app.touch;

import android.view.View;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NavigationDrawerFragment;

public final class DrawerRunnable implements Runnable {
    public final NavigationDrawerFragment fragment;
    public final int kind;

    public DrawerRunnable(NavigationDrawerFragment navigationDrawerFragment, int kind) {
        this.kind = kind;
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NavigationDrawerFragment navigationDrawerFragment = this.fragment;
                // Resolved from the activity's theme on every run rather than cached.
                int highlightColor = ThemeUtils.resolveColor(navigationDrawerFragment.getActivity(), R.attr.colorPrimaryDark);
                // Children are counted from the first visible row. getChildAt returns null when
                // that row is not laid out, and then nothing is painted.
                View childAt = navigationDrawerFragment.drawerList.getChildAt(navigationDrawerFragment.currentPosition - navigationDrawerFragment.drawerList.getFirstVisiblePosition());
                // For example, with currentPosition 5 and first visible position 3, child 2 is
                // painted. A negative or too-large index also yields null from getChildAt.
                if (childAt != null) {
                    childAt.setBackgroundColor(highlightColor);
                    return;
                }
                return;
            default:
                // Requires drawerToggle to be set on the fragment before this runs.
                this.fragment.drawerToggle.syncState();
                return;
        }
    }
}
