// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for c, storing version code and message as fields 1 and 2 (the shape of i).
package com.google.android.gms.p.c.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.p.c.a_2;

public class ac
  implements Parcelable.Creator
{
  static void a(c entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.b);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.c, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public c a(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    a_2 message = null;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.h.d.a.b.a(parcel);
      switch (com.google.android.gms.h.d.a.b.a(header))
      {
      default: 
        com.google.android.gms.h.d.a.b.b(parcel, header);
        break;
      case 1: 
        versionCode = com.google.android.gms.h.d.a.b.e(parcel, header);
        break;
      case 2: 
        message = com.google.android.gms.h.d.a.b.a(parcel, header, a_2.CREATOR);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new c(versionCode, message);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }
  
  public Object[] newArray(int size)
  {
    return new c[size];
  }
}
