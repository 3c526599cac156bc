/*
 * Holds a shared two-element array of a jl and a jm, built once when the class is initialized.
 */
package com.google.android.gms.h;

final class jk {
    static final l[] a;

    static {
        a = new l[]{
                new jl(l.a("")),
                new jm(l.a(""))
        };
    }
}
