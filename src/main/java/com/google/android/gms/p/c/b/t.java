/*
 * Binder stub for the s callback. a(IBinder) returns a same-process s or wraps the binder in a u
 * proxy, and onTransact maps code 1 to a() after checking the interface token.
 */
package com.google.android.gms.p.c.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class t
  extends Binder
  implements s
{
  public static s a(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IPublishCallback");
    if ((localInterface != null) && ((localInterface instanceof s))) {
      return (s)localInterface;
    }
    return new u(binder);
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
      reply.writeString("com.google.android.gms.nearby.messages.internal.IPublishCallback");
      return true;
    case 1: 
      // enforceInterface throws SecurityException if the caller's token is not this descriptor, so
      // a() never runs for a mismatched interface.
      data.enforceInterface("com.google.android.gms.nearby.messages.internal.IPublishCallback");
      a();
      return true;
    }
  }
}
