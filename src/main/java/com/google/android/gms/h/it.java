/*
 * Holds one l, an iu built from l.a, created once when the class initializes.
 */
package com.google.android.gms.h;

final class it {
    static final l[] a = {new iu(l.a(""))};
}
