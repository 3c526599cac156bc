// Stand-in for a missing Google Play Services class, written from its caller: an entry of the
// holder je.a; its constant bytes are hidden data and stay empty.
package com.google.android.gms.h;

final class jf extends fm {
    jf(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return l.a("");
    }
}
