/*
 * Immutable parcelable holding two strings, written through the ab creator. Equality, hashing and
 * toString use only b and c, so two instances that differ only in a compare equal and hash alike.
 */
package com.google.android.gms.p.c.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.h.d.bo;

public class b
  implements com.google.android.gms.h.d.a.a
{
  public static final Parcelable.Creator CREATOR = new ab();
  final int a;
  public final String b;
  public final String c;
  
  b(int versionCode, String namespace, String type)
  {
    a = versionCode;
    b = namespace;
    c = type;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof b)) {
      return false;
    }
    b that = (b)other;
    return (bo.a(b, that.b)) && (bo.a(c, that.c));
  }
  
  public int hashCode()
  {
    return bo.a(new Object[] { b, c });
  }
  
  public String toString()
  {
    // Output example: b "x" and c "y" give namespace=x, type=y. A null field prints as null.
    return "namespace=" + b + ", type=" + c;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ab.a(this, parcel, flags);
  }
}
