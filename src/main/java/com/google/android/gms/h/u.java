/*
 * Builds a static two-entry l array from one v and one w, created once when the class loads.
 */
package com.google.android.gms.h;

final class u {
    static final l[] a = {
        new v(l.a("")),
        new w(l.a(""))
    };
}
