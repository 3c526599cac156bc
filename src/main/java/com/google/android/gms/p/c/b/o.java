/*
 * Proxy for m that sends a(af) as one-way transaction 1, writing 1 plus the result, or just 0 for
 * null, to match the reads in n.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class o
  implements m
{
  private IBinder a;
  
  o(IBinder remote)
  {
    a = remote;
  }
  
  public IBinder asBinder()
  {
    return a;
  }
  
  public void a(com.google.android.gms.h.a.af result)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // There is no reply parcel, and flag 1 makes the call one-way, so it does not wait.
      a.transact(1, data, null, 1);
    }
    finally
    {
      data.recycle();
    }
  }
}
