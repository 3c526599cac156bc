package com.google.android.gms.codec;

final class ez extends fm {

    ez(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
