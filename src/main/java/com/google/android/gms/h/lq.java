/*
 * Subclass of fm that passes its byte array straight to the fm constructor and overrides b() to
 * return the bytes from an l.a call.
 */
package com.google.android.gms.h;

final class lq extends fm {
  lq(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
