// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for h, storing its fields in constructor order as fields 1 to 8 (the shape of i).
package com.google.android.gms.p.c.b;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ao
  implements Parcelable.Creator
{
  static void a(h entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.b(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.a(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 4, entity.d, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, 5, entity.e);
    com.google.android.gms.h.d.a.d.a(parcel, 6, entity.f, false);
    com.google.android.gms.h.d.a.d.a(parcel, 7, entity.g, false);
    com.google.android.gms.h.d.a.d.a(parcel, 8, entity.h);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    IBinder listenerBinder = null;
    IBinder callbackBinder = null;
    PendingIntent pendingIntent = null;
    int requestCode = 0;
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
        listenerBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 3: 
        callbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 4: 
        pendingIntent = com.google.android.gms.h.d.a.b.a(parcel, header, PendingIntent.CREATOR);
        break;
      case 5: 
        requestCode = com.google.android.gms.h.d.a.b.e(parcel, header);
        break;
      case 6: 
        name = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 7: 
        value = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 8: 
        flag = com.google.android.gms.h.d.a.b.c(parcel, header);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new h(versionCode, listenerBinder, callbackBinder, pendingIntent, requestCode, name, value, flag);
  }
  
  public Object[] newArray(int size)
  {
    return new h[size];
  }
}
