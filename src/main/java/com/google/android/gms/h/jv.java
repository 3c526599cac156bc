/*
 * Holds a shared static array with one l: a jw built from l.a.
 */
package com.google.android.gms.h;

final class jv {
    static final l[] a = new l[]{new jw(l.a(""))};
}
