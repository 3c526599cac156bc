/*
 * Callback interface with a single no-argument notification method.
 */
package com.google.android.gms.p.c.b;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface s
  extends IInterface
{
  public abstract void a()
    throws RemoteException;
}
