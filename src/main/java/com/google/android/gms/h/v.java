/*
 * Subclass of fm that forwards its constructor bytes to fm; its b override returns l.a's result
 * without reading them.
 */
package com.google.android.gms.h;

final class v extends fm {
    v(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
