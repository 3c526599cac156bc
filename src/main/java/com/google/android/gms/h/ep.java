/*
 * Subclass of fm, placed first in eo's array, that passes its constructor bytes to fm and
 * overrides b to return l.a's result.
 */
package com.google.android.gms.h;

final class ep extends fm {

    ep(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
