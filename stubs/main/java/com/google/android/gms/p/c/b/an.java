// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for g, storing its fields in constructor order as fields 1 to 6 (the shape of i).
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class an
  implements Parcelable.Creator
{
  static void a(g entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.b, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.a(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 4, entity.d, false);
    com.google.android.gms.h.d.a.d.a(parcel, 5, entity.e, false);
    com.google.android.gms.h.d.a.d.a(parcel, 6, entity.f);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    c message = null;
    IBinder callbackBinder = null;
    String name = null;
    String value = null;
    boolean flag = false;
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
        message = (c)com.google.android.gms.h.d.a.b.a(parcel, header, c.a);
        break;
      case 3: 
        callbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 4: 
        name = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 5: 
        value = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 6: 
        flag = com.google.android.gms.h.d.a.b.c(parcel, header);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new g(versionCode, message, callbackBinder, name, value, flag);
  }
  
  public Object[] newArray(int size)
  {
    return new g[size];
  }
}
