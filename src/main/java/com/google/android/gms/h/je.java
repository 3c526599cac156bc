/*
 * Holds a shared two-element array of a jf and a jg, built once when the class is initialized.
 */
package com.google.android.gms.h;

final class je {
    static final l[] a;

    static {
        a = new l[]{
                new jf(l.a("")),
                new jg(l.a(""))
        };
    }
}
