/*
 * Subclass of fm that passes its constructor bytes up to fm and answers b() with the bytes
 * returned by l.a.
 */
package com.google.android.gms.h;

final class lv extends fm {

    lv(byte[] bytes) {
        super(bytes);
    }

    @Override protected byte[] b() {
        return l.a("");
    }
}
