/*
 * Subclass of fm that passes its constructor bytes unchanged to fm and overrides b to return the
 * array that l.a yields.
 */
package com.google.android.gms.h;

final class ed extends fm {

    ed(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
