/*
 * Holds a single z5 reference, set once at construction.
 */
package com.google.android.gms.internal.ads;

public final class ll1
{
    public final z5 a;

    public ll1(z5 source)
    {
        this.a = source;
    }
}
