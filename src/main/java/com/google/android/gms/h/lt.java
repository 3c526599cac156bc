/*
 * Like lq, it passes its bytes to fm and overrides b() to return an l.a result.
 */
package com.google.android.gms.h;

final class lt extends fm {
  lt(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
