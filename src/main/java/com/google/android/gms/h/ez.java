/*
 * Subclass of fm that passes its byte array to the fm constructor and overrides b to return the
 * bytes l.a builds from a fixed string.
 */
package com.google.android.gms.h;

final class ez extends fm {

    ez(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
