/*
 * Subclass of fm that passes its constructor bytes to fm and overrides b() with its own byte
 * array.
 */
package com.google.android.gms.h;

final class jo extends fm {
    jo(byte[] payload) {
        super(payload);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
