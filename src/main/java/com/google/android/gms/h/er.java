/*
 * Builds a fixed two-slot l array once, at class initialization.
 */
package com.google.android.gms.h;

final class er {
    static final l[] a;
    static {
        a = new l[2];

        a[0] = new es(l.a(""));
        a[1] = new et(l.a(""));
    }
}
