/*
 * Binder stub for the m callback. a(IBinder) returns a local implementation when the binder has
 * one, or else an o proxy, and onTransact turns code 1 into a call to a(af).
 */
package com.google.android.gms.p.c.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class n
  extends Binder
  implements m
{
  public static m a(IBinder binder)
  {
    // A null binder maps to null, so holders of the returned m must allow for it.
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
    if ((localInterface != null) && ((localInterface instanceof m))) {
      return (m)localInterface;
    }
    return new o(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    com.google.android.gms.h.a.af result = null;
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    case 1598968902: 
      // interface transaction: report the descriptor
      reply.writeString("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
      return true;
    case 1: 
      data.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
      // Zero marks a null result sent by the proxy; otherwise af.CREATOR decodes it. Nothing is
      // written to reply.
      if (data.readInt() != 0) {
        result = com.google.android.gms.h.a.af.CREATOR.createFromParcel(data);
      }
      a(result);
      return true;
    }
  }
}
