/*
 * Proxy for v that encodes the boolean as int 1 or 0 and sends it as one-way transaction 1,
 * recycling the Parcel in finally.
 */
package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class x
  implements v
{
  private IBinder a;
  
  x(IBinder remote)
  {
    a = remote;
  }
  
  public IBinder asBinder()
  {
    return a;
  }
  
  public void a(boolean status)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IStatusCallback");
      data.writeInt(status ? 1 : 0);
      a.transact(1, data, null, 1);
    }
    finally
    {
      data.recycle();
    }
  }
}
