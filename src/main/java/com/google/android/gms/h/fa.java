/*
 * Holds a shared, fixed two-element array of l: an fb then an fc, each built from l.a on a string.
 */
package com.google.android.gms.h;

final class fa {

    static final l[] a = new l[]{new fb(l.a("")),
            new fc(l.a(""))};
}
