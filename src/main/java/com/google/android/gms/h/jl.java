/*
 * Forwards its constructor bytes to the superclass, and its override of b returns l.a's result on
 * each call.
 */
package com.google.android.gms.h;

final class jl extends fm {
    jl(byte[] entityTypeId) {
        super(entityTypeId);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
