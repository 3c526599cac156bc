/*
 * Builds a fixed two-slot l array once, at class initialization.
 */
package com.google.android.gms.h;

final class eu {
    static final l[] a;
    static {
        a = new l[2];

        a[0] = new ev(l.a(""));
        a[1] = new ew(l.a(""));
    }
}
