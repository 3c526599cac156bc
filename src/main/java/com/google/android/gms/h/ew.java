/*
 * Forwards constructor bytes to fm and overrides b() to return l.a output.
 */
package com.google.android.gms.h;

final class ew extends fm {
    ew(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
