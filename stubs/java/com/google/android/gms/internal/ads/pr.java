// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package com.google.android.gms.internal.ads;

public interface pr {
    void a(or tracker);

    void b();

    void c();

    void d();

    void f();

    void g(client.RequestParcel request, long time);
}
