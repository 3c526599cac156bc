/*
 * Holds a static two-element l array, an em followed by an en, each built from an l.a result once
 * at class initialization.
 */
package com.google.android.gms.h;

final class el {

    static final l[] a = {
            new em(l.a("")),
            new en(l.a(""))
    };
}
