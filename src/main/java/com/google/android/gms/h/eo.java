/*
 * Holds a static two-element l array, an ep followed by an eq, each built from an l.a result once
 * at class initialization.
 */
package com.google.android.gms.h;

final class eo {

    static final l[] a = {
            new ep(l.a("")),
            new eq(l.a(""))
    };
}
