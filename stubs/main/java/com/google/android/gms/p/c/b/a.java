// Stand-in for a missing Google Play Services class, written from its callers: the request that
// the service p takes and that i writes and reads (version code, a binder, a text).
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class a
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new i();
  final int a;
  final IBinder b;
  public final String c;
  
  a(int versionCode, IBinder binder, String text)
  {
    a = versionCode;
    b = binder;
    c = text;
  }
  
  IBinder a()
  {
    return b;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    i.a(this, parcel, flags);
  }
}
