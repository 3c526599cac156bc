/*
 * Builds a static two-element l array, hi then hj, once at class initialization, each constructed
 * from l.a output.
 */
package com.google.android.gms.h;

final class hh {
  static final l[] a;

  static {
    a = new l[] {
        new hi(l.a(""
            + "")),
        new hj(l.a(

            "")),
    };

  }

}
