/*
 * Client-side proxy for j that marshals each call into a Parcel and sends it on the wrapped binder
 * with codes 1 and 2, the same codes k dispatches.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class l
  implements j
{
  private IBinder a;
  
  l(IBinder remote)
  {
    a = remote;
  }
  
  public IBinder asBinder()
  {
    return a;
  }
  
  public void a(c message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IMessageListener");
      if (message != null)
      {
        data.writeInt(1);
        message.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Flag 1 is FLAG_ONEWAY with no reply parcel, so the call returns without waiting for the
      // remote side to run.
      a.transact(1, data, null, 1);
    }
    finally
    {
      // Recycled in finally so the pooled Parcel is returned even if writing or transact throws.
      data.recycle();
    }
  }
  
  public void b(c message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IMessageListener");
      if (message != null)
      {
        data.writeInt(1);
        message.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(2, data, null, 1);
    }
    finally
    {
      data.recycle();
    }
  }
}
