/*
 * Holds a shared static array of two l: a jy and a jz.
 */
package com.google.android.gms.h;

final class jx {
    static final l[] a = new l[]{new jy(l.a("")), new jz(l.a(""))};
}
