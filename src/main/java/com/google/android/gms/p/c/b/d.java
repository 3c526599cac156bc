/*
 * Request parcelable whose constructor turns two raw binders into callback interfaces, n.a for the
 * required one and t.a for the optional one; a() and b() hand back the underlying binders.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class d
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new ak();
  final int a;
  public final c b;
  public final com.google.android.gms.p.c.g c;
  public final m d;
  public final String e;
  public final String f;
  public final boolean g;
  public final s h;
  public final boolean i;
  
  d(int versionCode, c message, com.google.android.gms.p.c.g clientInfo, IBinder callbackBinder, String name, String value, boolean flag, IBinder publishCallbackBinder, boolean enabled)
  {
    a = versionCode;
    b = message;
    c = clientInfo;
    d = n.a(callbackBinder);
    e = name;
    f = value;
    g = flag;
    // A null binder leaves h null without calling t.a, which is why b() checks h before unwrapping
    // it.
    h = publishCallbackBinder == null ? null : t.a(publishCallbackBinder);
    i = enabled;
  }
  
  IBinder a()
  {
    // There is no null check here, so the callback binder given at construction must be non-null;
    // n.a maps null to null.
    return d.asBinder();
  }
  
  IBinder b()
  {
    if (h == null) {
      return null;
    }
    return h.asBinder();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ak.a(this, parcel, flags);
  }
}
