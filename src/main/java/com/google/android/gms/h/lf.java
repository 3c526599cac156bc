package com.google.android.gms.h;

/**
 * Holds two entries built from constant encoded bytes.
 */
final class lf {
    static final l[] a = {
        new lg(l.a("")), new lh(l.a(""))};
}
