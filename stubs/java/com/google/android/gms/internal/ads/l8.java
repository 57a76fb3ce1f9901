// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class l8 {
    public Signals b;

    public interface Signals {
        Object e(Context context) throws m8;
    }

    public static Uri c(Uri uri, Object signals) throws m8 {
        return uri;
    }
}
