/*
 * Subclass of fm whose instances can sit in an l array, as in fd; b returns the bytes l.a builds
 * from a fixed string.
 */
package com.google.android.gms.h;

final class fe extends fm {

    fe(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
