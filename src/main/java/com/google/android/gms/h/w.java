/*
 * Same shape as v: forwards constructor bytes to fm, and b returns l.a's result without reading
 * them.
 */
package com.google.android.gms.h;

final class w extends fm {
    w(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
