/*
 * Callback interface that reports a single boolean status.
 */
package com.google.android.gms.p.c.b;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface v
  extends IInterface
{
  public abstract void a(boolean status)
    throws RemoteException;
}
