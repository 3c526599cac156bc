/*
 * Subclass of fm that passes its byte array to the fm constructor and overrides b to return the
 * bytes l.a builds from a fixed string.
 */
package com.google.android.gms.h;

final class ey extends fm {

    ey(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
