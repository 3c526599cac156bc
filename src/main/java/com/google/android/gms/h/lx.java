/*
 * Holds one static array of type l with two entries, an ly and an lz, each built from bytes
 * returned by l.a when lx is initialised.
 */
package com.google.android.gms.h;

final class lx {

    static final l[] a = { new ly(l.a("")), new lz(l.a("")) };
}
