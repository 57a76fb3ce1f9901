// Stand-in for the support library's fragment transaction, handing on to the platform one.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(l0_2 manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds (operation 1) or replaces (operation 2) the fragment in the container. */
    public void e(int containerViewId, Fragment fragment, String tag, int operation) {
        if (operation == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** Commits the transaction. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
