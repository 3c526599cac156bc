/*
 * Passes its constructor bytes unchanged to fm and overrides b() to return l.a's result for a
 * fixed string constant.
 */
package com.google.android.gms.h;

final class hf extends fm {
  hf(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a(
        ""
            + "");
  }
}
