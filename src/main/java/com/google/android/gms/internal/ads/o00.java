/*
 * Forwards ad lifecycle events to a shared or tracker. Each active handler locks the tracker's d
 * object, writes SystemClock.elapsedRealtime into one of the tracker's fields, and notifies the
 * tracker's b member. Handlers that record times skip recording while k is -1, and v is the
 * handler here that sets k. Several interface methods are empty and ignore their events.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class o00 implements o20, client.AdEventListener, l30, b20, m10, k40
{
    public final util.Clock b;
    public final or c;

    @Override
    public final void J(boolean flag)
    {
    }

    @Override
    public final void s()
    {
    }

    @Override
    public final void l0()
    {
    }

    @Override
    public final void e0()
    {
    }

    @Override
    public final void k(ep value, String str, String str2)
    {
    }

    @Override
    public final void m()
    {
    }

    @Override
    public final void v(gp0 info)
    {
        or tracker_ = c;
        long now = SystemClock.elapsedRealtime();
        // Every handler writes tracker fields only while holding d, so handlers on different
        // threads see each other's updates.
        synchronized(tracker_.d)
        {
            // Records the current time in k; the handlers below treat -1 in k as unset.
            tracker_.k = now;

            if(tracker_.k != -1)
            {
                tracker_.b.a(tracker_);
            }
        }
    }

    @Override
    public final void y(boolean flag)
    {

    }

    @Override
    public final void x(hc event)
    {
    }

    @Override
    public final void C(hc event)
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            tracker_.b.d();
        }
    }

    @Override
    public final void D(hc event)
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            tracker_.b.f();
        }
    }

    @Override
    public final void k0()
    {
    }


    @Override
    public final void q()
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            if(tracker_.k != -1)
            {
                // Each q appends a new nr stamped with its start time and counts it in i, so
                // entries build up in arrival order.
                nr entry = new nr(tracker_);
                entry.a = SystemClock.elapsedRealtime();
                tracker_.c.add(entry);
                tracker_.i++;
                tracker_.b.b();
                tracker_.b.a(tracker_);
            }
        }
    }

    @Override
    public final void i0()
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            // g keeps only the first time; later calls leave it, but c() on b still runs on every
            // call.
            if(tracker_.k != -1 && tracker_.g == -1)
            {
                tracker_.g = SystemClock.elapsedRealtime();
                tracker_.b.a(tracker_);
            }
            tracker_.b.c();
        }
    }

    @Override
    public final void f0()
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            if(tracker_.k != -1)
            {
                // Unlike g, h is overwritten on every call.
                tracker_.h = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void g0()
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            if(tracker_.k != -1 && !tracker_.c.isEmpty())
            {
                // Only the newest nr is stamped, and only while its b is still -1, so a second g0
                // with no q in between changes nothing.
                nr entry = (nr)tracker_.c.getLast();
                if(entry.b == -1)
                {
                    entry.b = SystemClock.elapsedRealtime();
                    tracker_.b.a(tracker_);
                }
            }
        }
    }

    @Override
    public final void t(wo value)
    {
    }

    public o00(util.Clock clock, or tracker)
    {
        b = clock;
        c = tracker;
    }

    public final void a(client.RequestParcel request)
    {
        or tracker_ = c;
        synchronized(tracker_.d)
        {
            long now = SystemClock.elapsedRealtime();
            // j is set without checking k, and b.g receives the request along with the same
            // timestamp.
            tracker_.j = now;
            tracker_.b.g(request, now);
        }
    }
}
