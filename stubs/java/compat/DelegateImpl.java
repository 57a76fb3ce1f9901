// Stand-in for the support library's activity delegate: it only knows its activity.
package compat;

import android.app.Activity;

public class DelegateImpl {
    public final Activity activity;

    public DelegateImpl(Activity activity) {
        this.activity = activity;
    }
}
