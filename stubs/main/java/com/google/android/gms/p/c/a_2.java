// Stand-in for a missing Google Play Services class, written from its callers:
// the message that c wraps. Nothing reads anything from it, so it carries no content.
package com.google.android.gms.p.c;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements com.google.android.gms.h.d.a.a {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        public a_2 createFromParcel(Parcel parcel) {
            return new a_2();
        }

        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
