/*
 * Callback interface with one method that receives an af result.
 */
package com.google.android.gms.p.c.b;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface m
  extends IInterface
{
  public abstract void a(com.google.android.gms.h.a.af result)
    throws RemoteException;
}
