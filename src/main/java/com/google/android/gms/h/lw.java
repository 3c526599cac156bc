/*
 * Same shape as lv: the constructor bytes go to fm, and b() returns what l.a produces.
 */
package com.google.android.gms.h;

final class lw extends fm {

    lw(byte[] bytes) {
        super(bytes);
    }

    @Override protected byte[] b() {
        return l.a("");
    }
}
