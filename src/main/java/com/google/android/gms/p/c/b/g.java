/*
 * Request parcelable pairing a c value with a callback rebuilt from a binder through n.a, plus two
 * strings and a flag; a() returns that callback's binder.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class g
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new an();
  final int a;
  public final c b;
  public final m c;
  public final String d;
  public final String e;
  public final boolean f;
  
  g(int versionCode, c message, IBinder callbackBinder, String name, String value, boolean flag)
  {
    a = versionCode;
    b = message;
    c = n.a(callbackBinder);
    d = name;
    e = value;
    f = flag;
  }
  
  IBinder a()
  {
    // This assumes a non-null callback binder was passed in; otherwise n.a would have stored null
    // and this call would throw.
    return c.asBinder();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    an.a(this, parcel, flags);
  }
}
