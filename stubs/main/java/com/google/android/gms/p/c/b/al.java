// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for e, storing its fields in constructor order as fields 1 to 5 (the shape of i).
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class al
  implements Parcelable.Creator
{
  static void a(e entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.a(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.b(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 4, entity.d);
    com.google.android.gms.h.d.a.d.a(parcel, 5, entity.e, false);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    IBinder callbackBinder = null;
    IBinder statusCallbackBinder = null;
    boolean flag = false;
    String name = null;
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
        callbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 3: 
        statusCallbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 4: 
        flag = com.google.android.gms.h.d.a.b.c(parcel, header);
        break;
      case 5: 
        name = com.google.android.gms.h.d.a.b.l(parcel, header);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new e(versionCode, callbackBinder, statusCallbackBinder, flag, name);
  }
  
  public Object[] newArray(int size)
  {
    return new e[size];
  }
}
