// Stand-in for a missing Google Play Services class, written from its callers: creator and writer
// for f, storing its fields in constructor order as fields 1 to 13 (the shape of i).
package com.google.android.gms.p.c.b;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.p.c.b_2;

public class am
  implements Parcelable.Creator
{
  static void a(f entity, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.b(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.c, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, 4, entity.a(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 5, entity.e, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, 6, entity.f, flags, false);
    com.google.android.gms.h.d.a.d.a(parcel, 7, entity.g);
    com.google.android.gms.h.d.a.d.a(parcel, 8, entity.h, false);
    com.google.android.gms.h.d.a.d.a(parcel, 9, entity.i, false);
    com.google.android.gms.h.d.a.d.a(parcel, 10, entity.j, false);
    com.google.android.gms.h.d.a.d.a(parcel, 11, entity.k_2);
    com.google.android.gms.h.d.a.d.a(parcel, 12, entity.c(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 13, entity.m);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    IBinder listenerBinder = null;
    com.google.android.gms.p.c.g clientInfo = null;
    IBinder callbackBinder = null;
    b_2 filter = null;
    PendingIntent pendingIntent = null;
    int maxResults = 0;
    String name = null;
    String value = null;
    byte[] data = null;
    boolean flag = false;
    IBinder resultCallbackBinder = null;
    boolean enabled = false;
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
        clientInfo = com.google.android.gms.h.d.a.b.a(parcel, header, com.google.android.gms.p.c.g.CREATOR);
        break;
      case 4: 
        callbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 5: 
        filter = com.google.android.gms.h.d.a.b.a(parcel, header, b_2.CREATOR);
        break;
      case 6: 
        pendingIntent = com.google.android.gms.h.d.a.b.a(parcel, header, PendingIntent.CREATOR);
        break;
      case 7: 
        maxResults = com.google.android.gms.h.d.a.b.e(parcel, header);
        break;
      case 8: 
        name = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 9: 
        value = com.google.android.gms.h.d.a.b.l(parcel, header);
        break;
      case 10: 
        data = com.google.android.gms.h.d.a.b.p(parcel, header);
        break;
      case 11: 
        flag = com.google.android.gms.h.d.a.b.c(parcel, header);
        break;
      case 12: 
        resultCallbackBinder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 13: 
        enabled = com.google.android.gms.h.d.a.b.c(parcel, header);
      }
    }
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new f(versionCode, listenerBinder, clientInfo, callbackBinder, filter, pendingIntent, maxResults, name, value, data, flag, resultCallbackBinder, enabled);
  }
  
  public Object[] newArray(int size)
  {
    return new f[size];
  }
}
