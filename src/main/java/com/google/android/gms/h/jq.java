/*
 * Holds a static array with a single l entry, a jr, built once when the class initializes.
 */
package com.google.android.gms.h;

final class jq {
    static final l[] a = {
        new jr(l.a(""))
    };
}
