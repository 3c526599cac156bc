// Stand-in for a missing Google Play Services class, written from its callers: the base of the
// holder entries (an, ao, ...), each built from bytes and giving its own constant through b().
package com.google.android.gms.h;

abstract class fm extends l {
    fm(byte[] bytes) {
        // nothing calls for the bytes to be kept
    }

    protected abstract byte[] b();
}
