/*
 * Holds a static array of two l values, a gq and a gr, each built from an l.a result.
 */
package com.google.android.gms.h;

final class gp {
    static final l[] a = new l[]{new gq(l.a("")), new gr(l.a(""))};
}
