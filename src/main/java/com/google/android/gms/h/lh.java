package com.google.android.gms.h;

/**
 * Second entry of {@link lf}; supplies its own constant bytes.
 */
final class lh extends fm {
  lh(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a("");  
  } 
}
