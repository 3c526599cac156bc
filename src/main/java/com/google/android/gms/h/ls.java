/*
 * Like lq, it passes its bytes to fm and overrides b() to return an l.a result.
 */
package com.google.android.gms.h;

final class ls extends fm {
  ls(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
