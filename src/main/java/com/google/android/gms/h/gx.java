/*
 * Holds a static array of two l values, a gy and a gz, each built from an l.a result.
 */
package com.google.android.gms.h;

final class gx {
    static final l[] a = new l[]{new gy(l.a("")), new gz(l.a(""))};
}
