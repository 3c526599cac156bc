package com.google.android.gms.h;

/**
 * First entry of {@link lf}; supplies its own constant bytes.
 */
final class lg extends fm {
  lg(byte[] bytes) {
    super(bytes);
  }

    @Override
  protected byte[] b() {
    return l.a("");  
  } 
}
