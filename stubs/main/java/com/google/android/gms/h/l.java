// Stand-in for a missing Google Play Services class, written from its callers: the type of the
// holder arrays' entries (it.a, u.a, ...); a(String) gives a constant's bytes.
package com.google.android.gms.h;

import java.nio.charset.StandardCharsets;

public abstract class l {
    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
