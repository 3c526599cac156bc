/*
 * Request parcelable holding two callbacks rebuilt from binders by n.a and w.a, plus a flag d and
 * a string e that, unlike a, b and c, are not final.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class e
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new al();
  final int a;
  public final m b;
  public final v c;
  public boolean d;
  public String e;
  
  e(int versionCode, IBinder callbackBinder, IBinder statusCallbackBinder, boolean flag, String name)
  {
    a = versionCode;
    b = n.a(callbackBinder);
    c = w.a(statusCallbackBinder);
    d = flag;
    e = name;
  }
  
  IBinder a()
  {
    // Both a() and b() dereference without null checks, so both binders must be non-null when the
    // object is constructed.
    return b.asBinder();
  }
  
  IBinder b()
  {
    return c.asBinder();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    al.a(this, parcel, flags);
  }
}
