// Stand-in for a missing Google Play Services class, written from its callers: what b and its
// users throw when a Parcel does not hold what the writer d puts there.
package com.google.android.gms.h.d.a;

import android.os.Parcel;

public class c extends RuntimeException {
    public c(String message, Parcel parcel) {
        super(message + " (parcel position " + parcel.dataPosition() + " of " + parcel.dataSize()
            + ")");
    }
}
