/*
 * Proxy for s whose a() sends one-way transaction 1 carrying only the interface token, so it
 * returns without waiting and gets no reply.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class u
  implements s
{
  private IBinder a;
  
  u(IBinder remote)
  {
    a = remote;
  }
  
  public IBinder asBinder()
  {
    return a;
  }
  
  public void a()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IPublishCallback");
      a.transact(1, data, null, 1);
    }
    finally
    {
      data.recycle();
    }
  }
}
