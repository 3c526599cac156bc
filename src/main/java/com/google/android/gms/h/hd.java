/*
 * Builds a static three-element l array once, when the class initializes; each element is
 * constructed from l.a output.
 */
package com.google.android.gms.h;

final class hd {
  static final l[] a;

  static {
    a = new l[] {
        new he(l.a(""
            + "")),
        new hf(l.a(

            "")),
        new hg(l.a(""
            + "")),
    };

  }

}
