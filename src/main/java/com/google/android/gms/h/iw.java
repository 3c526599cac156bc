/*
 * Extends fm, handing its bytes to the fm constructor; b() returns l.a's result anew on each call.
 */
package com.google.android.gms.h;

final class iw extends fm {

    iw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
