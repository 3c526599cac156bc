/*
 * Checks that objects written to an Android Parcel and read back through their CREATOR keep their
 * fields, and that a call on what k.a returns for a stub arrives at that stub. Each round trip
 * also asserts that reading used up exactly the bytes that writing produced.
 */
package com.google.android.gms.p.c.b;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.p.c.a_2;
import com.google.android.gms.p.c.b_2;
import jp.co.cymevan.robo.KhronosRobolectricTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(KhronosRobolectricTestRunner.class)
public class ParcelRoundTripTest {
  private static Object roundTrip(Parcelable entity, Parcelable.Creator<?> creator) {
    Parcel parcel = Parcel.obtain();
    entity.writeToParcel(parcel, 0);
    // Writing leaves the position at the end, so it is rewound before reading; the size check
    // after reading fails if the reader stops short of what was written.
    parcel.setDataPosition(0);
    Object read = creator.createFromParcel(parcel);
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  @Test
  public void entitiesReadBackEqualThroughCreator() {
    Binder binder = new Binder();
    // assertSame expects the very Binder object back, since the parcel never leaves this process.
    a plain = (a) roundTrip(new a(3, binder, "text"), a.CREATOR);
    assertEquals(3, plain.a);
    assertSame(binder, plain.a());
    assertEquals("text", plain.c);

    Binder listener = new Binder(), callback = new Binder(), result = new Binder();
    PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
        new Intent("go"), PendingIntent.FLAG_IMMUTABLE);
    // The three Binders are matched later by identity through asBinder(); the other objects are
    // only checked for being non-null or equal.
    f rich = (f) roundTrip(new f(4, listener, new com.google.android.gms.p.c.g(), callback,
        new b_2(), intent, 9, "name", "value", new byte[] {1, 2, 3}, true, result, false),
        f.CREATOR);
    assertEquals(4, rich.a);
    assertSame(listener, rich.b.asBinder());
    assertNotNull(rich.c);
    assertSame(callback, rich.d.asBinder());
    assertNotNull(rich.e);
    assertEquals(intent, rich.f);
    assertEquals(9, rich.g);
    assertEquals("name", rich.h);
    assertEquals("value", rich.i);
    assertArrayEquals(new byte[] {1, 2, 3}, rich.j);
    assertTrue(rich.k_2);
    assertSame(result, rich.l.asBinder());
    assertFalse(rich.m);
  }

  @Test
  public void proxyCallReachesStub() throws Exception {
    final c[] received = new c[1];
    k stub = new k() {
      public void a(c message) {
        received[0] = message;
      }

      public void b(c message) {
      }
    };
    j proxy = k.a(stub);
    // The test expects k.a to return an l rather than the stub itself, while a call on it still
    // reaches the stub's a.
    assertTrue(proxy instanceof l);
    proxy.a(new c(5, new a_2()));
    assertEquals(5, received[0].b);
    assertNotNull(received[0].c);
  }
}
