/*
 * Listener interface with two calls, each taking one c value and able to throw RemoteException.
 */
package com.google.android.gms.p.c.b;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface j
  extends IInterface
{
  public abstract void a(c message)
    throws RemoteException;
  
  public abstract void b(c message)
    throws RemoteException;
}
