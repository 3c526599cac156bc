// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for b, storing version code, namespace and type as fields 1 to 3 (the shape of i).
package com.google.android.gms.p.c.b;

import android.os.Parcel;
import android.os.Parcelable;

public class ab
  implements Parcelable.Creator
{
  static void a(b entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.b, false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.c, false);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    String namespace = null;
    String type = null;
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
        namespace = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 3: 
        type = com.google.android.gms.h.d.a.b.l(parcel, header);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new b(versionCode, namespace, type);
  }
  
  public Object[] newArray(int size)
  {
    return new b[size];
  }
}
