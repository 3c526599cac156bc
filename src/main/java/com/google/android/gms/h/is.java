/*
 * Like ir, extends fm and supplies b() from l.a, keeping no state of its own.
 */
package com.google.android.gms.h;

final class is extends fm {

    is(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
