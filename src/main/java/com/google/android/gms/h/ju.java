/*
 * Subclass of fm that passes its byte array to the superclass and returns a fixed l.a result from
 * b.
 */
package com.google.android.gms.h;

final class ju extends fm {
    ju(byte[] newPayload) {
        super(newPayload);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
