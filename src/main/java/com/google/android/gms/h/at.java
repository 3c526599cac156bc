/*
 * Subclass of fm that passes its constructor bytes to fm and overrides b to return l.a's result.
 */
package com.google.android.gms.h;

final class at extends fm {
    at(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return l.a("");
    }
}
