/*
 * Extends fm, passing the given bytes up and supplying b() from l.a.
 */
package com.google.android.gms.h;

final class ir extends fm {

    ir(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        // Computed again on every call to b(); no result is kept here.
        return l.a("");
    }
}
