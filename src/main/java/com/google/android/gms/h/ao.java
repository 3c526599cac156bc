package com.google.android.gms.h;

final class ao extends fm {
    ao(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return l.a("");
    }
}
