/*
 * Request parcelable holding an optional j listener and an m callback, both rebuilt from binders,
 * together with a PendingIntent, an int, two strings and a flag.
 */
package com.google.android.gms.p.c.b;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class h
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new ao();
  final int a;
  public final j b;
  public final m c;
  public final PendingIntent d;
  public final int e;
  public final String f;
  public final String g;
  public final boolean h;
  
  h(int versionCode, IBinder listenerBinder, IBinder callbackBinder, PendingIntent pendingIntent, int requestCode, String name, String value, boolean flag)
  {
    a = versionCode;
    // k.a returns null for a null binder, which is why b() checks b before unwrapping it.
    b = k.a(listenerBinder);
    c = n.a(callbackBinder);
    d = pendingIntent;
    e = requestCode;
    f = name;
    g = value;
    h = flag;
  }
  
  IBinder a()
  {
    // Unlike b(), this has no null guard, so the callback binder passed to the constructor must
    // not be null.
    return c.asBinder();
  }
  
  IBinder b()
  {
    if (b == null) {
      return null;
    }
    return b.asBinder();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ao.a(this, parcel, flags);
  }
}
