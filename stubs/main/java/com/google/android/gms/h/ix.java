// Stand-in for a missing Google Play Services class, written from its caller: an entry of the
// holder iv.a; its constant bytes are hidden data and stay empty.
package com.google.android.gms.h;

final class ix extends fm {
    ix(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return l.a("");
    }
}
