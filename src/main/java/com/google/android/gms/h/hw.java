/*
 * Subclass of fm whose constructor forwards its bytes unchanged and whose b() returns l.a output.
 */
package com.google.android.gms.h;

final class hw extends fm {

    hw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
