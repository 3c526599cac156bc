/*
 * Subclass of fm that passes its bytes to the superclass and overrides b to return the result of
 * l.a on a string literal.
 */
package com.google.android.gms.h;

final class gn extends fm {
    gn(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
