/*
 * Subclass of fm that passes its constructor bytes to the superclass and overrides b() to return
 * the result of l.a.
 */
package com.google.android.gms.h;

final class hr extends fm {

    hr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
