/*
 * Runnable that calls f0 on the qo0 held in the owner's g field: on its e field when status is 0,
 * otherwise on its f field.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements Runnable
{
    public final int b;
    public final bn0 c;

    @Override
    public final void run()
    {
        int which = b;
        bn0 owner = c;
        // Selects which of the two listeners is notified.
        switch(which)
        {
        case 0:
            ((qo0) owner.g).e.f0();
            break;
        // Any nonzero status takes this branch.
        default:
            ((qo0) owner.g).f.f0();
            break;
        }
    }

    public oo0(bn0 owner, int status)
    {
        this.b = status; this.c = owner;
    }
}
