/*
 * Holds a single static array of l with exactly one element, an hu built from l.a output.
 */
package com.google.android.gms.h;

final class ht {
    static final l[] a = new l[]{
            new hu(
                    l.a("")
            )
    };
}
