/*
 * Holds a static array of two l entries, a jo then a jp_2, built once when the class initializes.
 */
package com.google.android.gms.h;

final class jn {
    static final l[] a = {
        new jo(l.a("")),
        new jp_2(l.a(""))
    };
}
