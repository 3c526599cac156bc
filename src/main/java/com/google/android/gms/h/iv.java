/*
 * Holds two l entries, an iw then an ix, each built from l.a at class initialization.
 */
package com.google.android.gms.h;

final class iv {
    /**
     * The field is final, but the array's slots can still be reassigned.
     */
    static final l[] a = {
            new iw(l.a("")), new ix(l.a(""))
    };
}
