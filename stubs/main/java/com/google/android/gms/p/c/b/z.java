// Stand-in for a missing Google Play Services class, written from its callers: turns the binder
// f receives into its y callback.
package com.google.android.gms.p.c.b;

import android.os.IBinder;

public class z
{
  public static y a(final IBinder binder)
  {
    return new y()
    {
      public IBinder asBinder()
      {
        return binder;
      }
    };
  }
}
