// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package com.google.android.gms.internal.ads;

public interface o20 {
    void J(boolean flag);

    void s();

    void l0();

    void e0();

    void k(ep value, String str, String str2);

    void m();

    void v(gp0 info);

    void y(boolean flag);

    void x(hc event);

    void C(hc event);

    void D(hc event);

    void k0();

    void i0();

    void f0();

    void g0();

    void t(wo value);
}
