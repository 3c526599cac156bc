package com.google.android.gms.p.c.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class r
  implements p
{
  private IBinder a;
  
  r(IBinder remote)
  {
    a = remote;
  }
  
  public IBinder asBinder()
  {
    return a;
  }
  
  public void a(e params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(8, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      data.writeString(value);
      a.transact(6, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(a params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(7, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(d params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(1, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(f params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(g params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void a(h params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
      if (params != null)
      {
        data.writeInt(1);
        params.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      a.transact(4, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
