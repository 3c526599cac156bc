/*
 * Holds a static two-element l array, an ej followed by an ek, each built from an l.a result once
 * at class initialization.
 */
package com.google.android.gms.h;

final class ei {

    static final l[] a = {
            new ej(l.a("")),
            new ek(l.a(""))
    };
}
