// Stand-in for a missing Google Play Services class, written from its caller: an entry of the
// holder ht.a; its constant bytes are hidden data and stay empty.
package com.google.android.gms.h;

final class hu extends fm {
    hu(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return l.a("");
    }
}
