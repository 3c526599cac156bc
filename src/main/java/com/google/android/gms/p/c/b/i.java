/*
 * Parcelable creator for type a: it writes three numbered fields and reads them back in a
 * header-driven loop that accepts any field order.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class i
  implements Parcelable.Creator
{
  static void a(a entity, Parcel parcel, int flags)
  {
    // The value from the opening call is handed to the closing call after field 3, so every field
    // write must sit between the two. Field numbers 1 to 3 must match the case labels in the
    // reader.
    int start = com.google.android.gms.h.d.a.d.a(parcel);
    com.google.android.gms.h.d.a.d.a(parcel, 1, entity.a);
    com.google.android.gms.h.d.a.d.a(parcel, 2, entity.a(), false);
    com.google.android.gms.h.d.a.d.a(parcel, 3, entity.c, false);
    com.google.android.gms.h.d.a.d.a(parcel, start);
  }
  
  public a a(Parcel parcel)
  {
    String text = null;
    int end = com.google.android.gms.h.d.a.b.b(parcel);
    int versionCode = 0;
    IBinder binder = null;
    // Fields may arrive in any order. An absent field keeps its default (0 or null), and a
    // repeated one overwrites the earlier value; for example, two field-3 entries leave the second
    // string.
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.h.d.a.b.a(parcel);
      switch (com.google.android.gms.h.d.a.b.a(header))
      {
      default: 
        // skip fields this version does not know
        com.google.android.gms.h.d.a.b.b(parcel, header);
        break;
      case 1: 
        versionCode = com.google.android.gms.h.d.a.b.e(parcel, header);
        break;
      case 2: 
        binder = com.google.android.gms.h.d.a.b.m(parcel, header);
        break;
      case 3: 
        text = com.google.android.gms.h.d.a.b.l(parcel, header);
      }
    }
    // A read that ran past end throws rather than returning an object.
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.h.d.a.c("Overread allowed size end=" + end, parcel);
    }
    return new a(versionCode, binder, text);
  }
  
  public a[] a(int size)
  {
    return new a[size];
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }
  
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
