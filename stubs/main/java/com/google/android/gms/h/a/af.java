// Stand-in for a missing Google Play Services class, written from its callers:
// the result that the callback m gets (n reads it through CREATOR, o writes it). Nothing reads
// anything from it, so it carries no content.
package com.google.android.gms.h.a;

import android.os.Parcel;
import android.os.Parcelable;

public class af implements com.google.android.gms.h.d.a.a {
    public static final Parcelable.Creator<af> CREATOR = new Parcelable.Creator<af>() {
        public af createFromParcel(Parcel parcel) {
            return new af();
        }

        public af[] newArray(int size) {
            return new af[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
