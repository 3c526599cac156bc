/*
 * Binder stub for the v callback. a(IBinder) resolves a binder to a local v or an x proxy, and
 * onTransact decodes code 1 into a call to a(boolean).
 */
package com.google.android.gms.p.c.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class w
  extends Binder
  implements v
{
  public static v a(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IStatusCallback");
    if ((localInterface != null) && ((localInterface instanceof v))) {
      return (v)localInterface;
    }
    return new x(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    case 1598968902: 
      // interface transaction: report the descriptor
      reply.writeString("com.google.android.gms.nearby.messages.internal.IStatusCallback");
      return true;
    case 1: 
      data.enforceInterface("com.google.android.gms.nearby.messages.internal.IStatusCallback");
      // Any nonzero int reads as true. x writes 1 for true and 0 for false, but a value such as 2
      // from another sender also gives true.
      a(data.readInt() != 0);
      return true;
    }
  }
}
