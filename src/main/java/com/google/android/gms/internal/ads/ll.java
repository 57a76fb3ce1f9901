/*
 * Declares a Binder interface (it extends IInterface) whose calls take wrapper.ObjectWrapper
 * objects, RequestParcel and SizeInfo values, string arguments and ol or lp callbacks, and return
 * ql, vl, tl, sl, um or AdapterResult values.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface ll extends IInterface
{
    ql g0();

    vl h0();

    tl G();

    sl n();

    wrapper.ObjectWrapper f0();

    void A2(wrapper.ObjectWrapper object);

    void Y(wrapper.ObjectWrapper object);

    void Y2(wrapper.ObjectWrapper object);

    void w1(boolean enabled);

    void t1(wrapper.ObjectWrapper object);

    void I0(wrapper.ObjectWrapper object, client.RequestParcel request, String s, ol callback);

    /**
     * Unlike I0, this also takes a SizeInfo and a second string; r1 declares the same parameters.
     */
    void J0(wrapper.ObjectWrapper object, client.SizeInfo size, client.RequestParcel request, String s, String s2, ol callback);

    void o2(wrapper.ObjectWrapper object, client.RequestParcel request, String s, ol callback);

    void r1(wrapper.ObjectWrapper object, client.SizeInfo size, client.RequestParcel request, String s, String s2, ol callback);

    /**
     * The only call here that also takes ng options and an ArrayList.
     */
    void V0(wrapper.ObjectWrapper object, client.RequestParcel request, String s, String s2, ol callback, ng options, ArrayList list);

    void x2(wrapper.ObjectWrapper object, client.RequestParcel request, String s, ol callback);

    /**
     * Takes an lp listener instead of an ol callback, with the string last.
     */
    void h2(wrapper.ObjectWrapper object, client.RequestParcel request, lp listener, String s);

    um i0();

    void l3(wrapper.ObjectWrapper object, client.RequestParcel request, String s, String str, ol callback);

    void I();

    void Q0();

    void f();

    void m();

    boolean r();

    boolean u();

    um k0();

    client.AdapterResult c0();

    void j2(wrapper.ObjectWrapper object, lp listener, List list);

    void R1(client.RequestParcel request, String s);

    void q1();

    void U1(wrapper.ObjectWrapper object, mj config, List list);
}
