/*
 * Binder stub for the j listener. a(IBinder) resolves a binder to a same-process implementation or
 * an l proxy, and onTransact decodes codes 1 and 2 into calls to a(c) and b(c) on the subclass.
 */
package com.google.android.gms.p.c.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class k
  extends Binder
  implements j
{
  public static j a(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // If the binder is local and implements j, it is used directly with no marshalling; otherwise
    // calls go through the l proxy.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
    if ((localInterface != null) && ((localInterface instanceof j))) {
      return (j)localInterface;
    }
    return new l(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    c message = null;
    switch (code)
    {
    case 1: 
      data.enforceInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
      // A leading int of 0 means the sender passed null, so message stays null; any nonzero value
      // is followed by the encoded c.
      if (data.readInt() != 0) {
        message = c.a.a(data);
      }
      a(message);
      return true;
    case 2: 
      data.enforceInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
      if (data.readInt() != 0) {
        message = c.a.a(data);
      }
      b(message);
      return true;
    case 1598968902: 
      // interface transaction: report the descriptor
      reply.writeString("com.google.android.gms.nearby.messages.internal.IMessageListener");
      return true;
    default: 
      return super.onTransact(code, data, reply, flags);
    }
  }
}
