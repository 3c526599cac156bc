/*
 * Service interface of seven overloaded a calls, each taking one request parcelable or a string.
 * The proxy r sends them as blocking transactions with codes 8, 6, 7, 1, 3, 2 and 4, in
 * declaration order.
 */
package com.google.android.gms.p.c.b;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface p
  extends IInterface
{
  public abstract void a(e params)
    throws RemoteException;
  
  public abstract void a(String value)
    throws RemoteException;
  
  public abstract void a(a params)
    throws RemoteException;
  
  public abstract void a(d params)
    throws RemoteException;
  
  public abstract void a(f params)
    throws RemoteException;
  
  public abstract void a(g params)
    throws RemoteException;
  
  public abstract void a(h params)
    throws RemoteException;
}
