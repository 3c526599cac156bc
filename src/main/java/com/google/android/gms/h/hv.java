/*
 * Holds a static array of l with two elements, an hw then an hx, each built from l.a output.
 */
package com.google.android.gms.h;

final class hv {
    static final l[] a = new l[]{
            new hw(
                    l.a("")
            ),
            new hx(
                    l.a("")
            )
    };
}
