/*
 * Holds a static array of one l value, a gw built from an l.a result.
 */
package com.google.android.gms.h;

final class gv {
    static final l[] a = new l[]{new gw(l.a(""))};
}
