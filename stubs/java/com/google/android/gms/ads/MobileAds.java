// Stand-in for AdMob's SDK entry point (not rebuilt): initialisation finishes at once and is
// reported on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.InitializationListener;

public final class MobileAds {
    /** Initialises the SDK and reports it done to the listener. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::readStatic);
    }
}
