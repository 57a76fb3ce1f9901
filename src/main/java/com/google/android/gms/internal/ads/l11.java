/*
 * Immutable entry holding two objects, a copied byte array, three ints, a label and an
 * EntryParameters value, all set once in the constructor.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class l11
{
    public final Object a;
    public final Object b;
    public final byte[] c;
    public final int h;
    public final int d;
    public final int e;
    public final String f;
    public final params.EntryParameters g;

    public l11(Object target, Object key, byte[] data, int version, int type, int flags, String label, params.EntryParameters callback)
    {
        this.a = target;
        this.b = key;
        // Copied so later writes to the caller's array leave this entry unchanged.
        this.c = Arrays.copyOf(data, data.length);
        this.h = version;
        this.d = type;
        this.e = flags;

        this.f = label;
        this.g = callback;
    }
}
