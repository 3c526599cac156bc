/*
 * Parcelable wrapper around one a_2 value, with its own creator kept in the static field a and
 * used by writeToParcel; equality and hash depend on c alone, not on b.
 */
package com.google.android.gms.p.c.b;

import android.os.Parcel;

import com.google.android.gms.h.d.bo;
import com.google.android.gms.h.d.br;
import com.google.android.gms.p.c.a_2;

public class c
  implements com.google.android.gms.h.d.a.a
{
  /**
   * This creator is also the read side: the listener stub k decodes incoming values with
   * c.a.a(data).
   */
  public static final ac a = new ac();
  final int b;
  public final a_2 c;
  
  c(int versionCode, a_2 message)
  {
    b = versionCode;
    c = br.a(message);
  }
  
  public int describeContents()
  {
    ac creator = a;
    return 0;
  }
  
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof c)) {
      return false;
    }
    c that = (c)other;
    return bo.a(c, that.c);
  }
  
  public int hashCode()
  {
    return bo.a(new Object[] { c });
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ac creator = a;
    ac.a(this, parcel, flags);
  }
}
