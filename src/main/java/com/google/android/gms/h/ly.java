/*
 * Subclass of fm that lx instantiates for its static l array; its constructor bytes go to fm, and
 * b() returns l.a output.
 */
package com.google.android.gms.h;

final class ly extends fm {

    ly(byte[] bytes) {
        super(bytes);
    }

    @Override protected byte[] b() {
        return l.a("");
    }
}
