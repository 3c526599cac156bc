/*
 * Holds a static array of two l entries, a jt then a ju, built once when the class initializes.
 */
package com.google.android.gms.h;

final class js {
    static final l[] a = {
        new jt(l.a("")),
        new ju(l.a(""))
    };
}
