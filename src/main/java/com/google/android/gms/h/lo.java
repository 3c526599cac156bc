package com.google.android.gms.h;

/**
 * Holds two entries built from constant encoded bytes.
 */
final class lo {

    static final l[] a = {
        new lp(l.a("")),
        new lq(l.a(""))
    };
}
