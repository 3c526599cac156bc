// Stand-in for a missing Google Play Services class, written from its callers:
// the filter that f carries. Nothing reads anything from it, so it carries no content.
package com.google.android.gms.p.c;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements com.google.android.gms.h.d.a.a {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        public b_2 createFromParcel(Parcel parcel) {
            return new b_2();
        }

        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
