// Stand-in for the support library's fragment manager, handing on to the platform FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

import java.util.ArrayList;

public class l0_2 {
    public final FragmentManager manager;
    /** The back stack entries when this manager was asked for. */
    public final ArrayList<FragmentManager.BackStackEntry> d = new ArrayList<>();

    public l0_2(FragmentManager manager) {
        this.manager = manager;
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            d.add(manager.getBackStackEntryAt(i));
        }
    }

    /** Runs a pending operation, here the pop of the back stack. */
    public void u(k0_2 operation, boolean allowStateLoss) {
        operation.run();
    }
}
