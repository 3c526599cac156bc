/*
 * Holds a shared, fixed two-element array of l: an fe then an ff, each built from l.a on a string.
 */
package com.google.android.gms.h;

final class fd {

    static final l[] a = new l[]{new fe(l.a("")),
            new ff(l.a(""))};
}
