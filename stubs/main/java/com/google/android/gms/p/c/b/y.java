// Stand-in for a missing Google Play Services interface, written from its callers: the optional
// result callback that f holds; only its binder is used.
package com.google.android.gms.p.c.b;

import android.os.IInterface;

public abstract interface y
  extends IInterface
{
}
