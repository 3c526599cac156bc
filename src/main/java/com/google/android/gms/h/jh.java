/*
 * Holds a shared two-element array of a ji and a jj, built once when the class is initialized.
 */
package com.google.android.gms.h;

final class jh {
    static final l[] a;

    static {
        a = new l[]{
                new ji(l.a("")),
                new jj(l.a(""))
        };
    }
}
