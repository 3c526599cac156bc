// Stand-in for a missing Google Play Services class, written from its callers: reads what d
// writes. b(parcel) reads an object's header and gives its end; a(parcel) reads a field's header
// (its id, which a(header) gives); the typed readers then read the size (-1: null) and the value;
// b(parcel, header) skips the field instead.
package com.google.android.gms.h.d.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class b {
    public static int b(Parcel parcel) {
        int header = a(parcel);
        int size = parcel.readInt();
        if (header != d.OBJECT) {
            throw new c("Expected object header, got " + header, parcel);
        }
        return parcel.dataPosition() + size;
    }

    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    public static int a(int header) {
        return header;
    }

    public static void b(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + Math.max(size, 0));
    }

    public static int e(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readInt();
    }

    public static boolean c(Parcel parcel, int header) {
        return e(parcel, header) != 0;
    }

    public static String l(Parcel parcel, int header) {
        return parcel.readInt() < 0 ? null : parcel.readString();
    }

    public static IBinder m(Parcel parcel, int header) {
        return parcel.readInt() < 0 ? null : parcel.readStrongBinder();
    }

    public static byte[] p(Parcel parcel, int header) {
        return parcel.readInt() < 0 ? null : parcel.createByteArray();
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return parcel.readInt() < 0 ? null : creator.createFromParcel(parcel);
    }
}
