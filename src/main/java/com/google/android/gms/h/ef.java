/*
 * Holds a static two-element l array, an eg followed by an eh, each built from an l.a result once
 * at class initialization.
 */
package com.google.android.gms.h;

final class ef {

    static final l[] a = {
            new eg(l.a("")),
            new eh(l.a(""))
    };
}
