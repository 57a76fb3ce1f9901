// Stand-in for the support library's activity base class: the platform Activity plus the few
// support members this app calls.
package compat;

import android.app.Activity;
import android.widget.Toolbar;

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
}
