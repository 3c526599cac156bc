/*
 * Subclass of fm that passes its constructor bytes unchanged to fm; each call to b returns a fresh
 * l.a result.
 */
package com.google.android.gms.h;

final class ee extends fm {

    ee(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
