/*
 * Builds a fixed two-slot l array once, at class initialization.
 */
package com.google.android.gms.h;

final class ex {
    static final l[] a;
    static {
        a = new l[2];

        a[0] = new ey(l.a(""));
        a[1] = new ez(l.a(""));
    }
}
