package com.google.android.gms.h;

/**
 * First entry of {@link lo}; supplies its own constant bytes.
 */
final class lp extends fm {
  lp(byte[] bytes) {
    super(bytes);
  }
      @Override
  protected byte[] b() {
    return l.a(""); 
  } 
}
