/*
 * Builds a static two-entry l array from one y and one z, created once when the class loads.
 */
package com.google.android.gms.h;

final class x {
    static final l[] a = {
        new y(l.a("")),
        new z(l.a(""))
    };
}
