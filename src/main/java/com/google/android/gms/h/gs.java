/*
 * Holds a static array of two l values, a gt and a gu, each built from an l.a result.
 */
package com.google.android.gms.h;

final class gs {
    static final l[] a = new l[]{new gt(l.a("")), new gu(l.a(""))};
}
