package com.google.android.gms.codec;

final class fe extends fm {

    fe(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
