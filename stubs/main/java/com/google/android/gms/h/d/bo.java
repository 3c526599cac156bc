// Stand-in for a missing Google Play Services class, written from its callers: the equality and
// hash helpers that the p.c.b entities' equals and hashCode use.
package com.google.android.gms.h.d;

import java.util.Arrays;

public class bo {
    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /** Hash of the given values, taken together. */
    public static int a(Object... values) {
        return Arrays.hashCode(values);
    }
}
