// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package com.google.android.gms.internal.ads;

import java.util.LinkedList;

public class or {
    public final Object d = new Object();
    public final LinkedList<nr> c = new LinkedList<>();
    public pr b;
    public long g = -1;
    public long h = -1;
    public long j = -1;
    public long k = -1;
    public int i;
}
