// Stand-in for a missing Google Play Services class, written from its callers:
// the client info that d and f carry. Nothing reads anything from it, so it carries no content.
package com.google.android.gms.p.c;

import android.os.Parcel;
import android.os.Parcelable;

public class g implements com.google.android.gms.h.d.a.a {
    public static final Parcelable.Creator<g> CREATOR = new Parcelable.Creator<g>() {
        public g createFromParcel(Parcel parcel) {
            return new g();
        }

        public g[] newArray(int size) {
            return new g[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
