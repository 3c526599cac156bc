/*
 * Forwards constructor bytes to fm and overrides b() to return l.a output.
 */
package com.google.android.gms.h;

final class eq extends fm {
    eq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
