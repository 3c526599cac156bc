// Stand-in for a missing Google Play Services interface, written from its callers: the
// Parcelable that the p.c.b entities implement and that d writes as a field.
package com.google.android.gms.h.d.a;

import android.os.Parcelable;

public interface a extends Parcelable {
}
