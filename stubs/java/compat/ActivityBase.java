// Stand-in for the support library's activity base class: the platform Activity plus the few
// support members this app calls.
package compat;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.fragment.app.l0_2;

public class ActivityBase extends Activity implements ToggleDelegateProvider {
    public DelegateImpl delegate;

    public DelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new DelegateImpl(this);
        }
        return delegate;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support fragment manager, handing on to the platform one. */
    public l0_2 k() {
        return new l0_2(getFragmentManager());
    }
}
