/*
 * Request parcelable carrying a j, an m, an optional y, a b_2 value, a PendingIntent and several
 * plain values. The constructor converts the three binders through k.a, n.a and z.a, and a(), b()
 * and c() convert them back.
 */
package com.google.android.gms.p.c.b;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.p.c.b_2;

public final class f
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new am();
  final int a;
  public final j b;
  public final com.google.android.gms.p.c.g c;
  public final m d;
  public final b_2 e;
  public final PendingIntent f;
  public final int g;
  public final String h;
  public final String i;
  public final byte[] j;
  public final boolean k_2;
  public final y l;
  public final boolean m;
  
  f(int versionCode, IBinder listenerBinder, com.google.android.gms.p.c.g clientInfo, IBinder callbackBinder, b_2 filter, PendingIntent pendingIntent, int maxResults, String name, String value, byte[] data, boolean flag, IBinder resultCallbackBinder, boolean enabled)
  {
    a = versionCode;
    b = k.a(listenerBinder);
    c = clientInfo;
    d = n.a(callbackBinder);
    e = filter;
    f = pendingIntent;
    g = maxResults;
    h = name;
    i = value;
    j = data;
    k_2 = flag;
    // A null binder leaves l null without calling z.a; k.a and n.a map null to null themselves, so
    // b and d can also end up null.
    l = resultCallbackBinder == null ? null : z.a(resultCallbackBinder);
    m = enabled;
  }
  
  IBinder a()
  {
    // Each accessor returns null for a missing interface instead of throwing, so callers must
    // accept a null binder.
    if (d == null) {
      return null;
    }
    return d.asBinder();
  }
  
  IBinder b()
  {
    if (b == null) {
      return null;
    }
    return b.asBinder();
  }
  
  IBinder c()
  {
    if (l == null) {
      return null;
    }
    return l.asBinder();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    am.a(this, parcel, flags);
  }
}
