// Stand-in for a missing Google Play Services class, written from its callers: the check a value
// passes before an entity stores it (c's message).
package com.google.android.gms.h.d;

public class br {
    /** Returns the value; a null one is refused. */
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
