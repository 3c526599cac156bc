/*
 * Builds a static two-element l array, hl then hm, once at class initialization, each constructed
 * from l.a output.
 */
package com.google.android.gms.h;

final class hk {
  static final l[] a;

  static {
    a = new l[] {
        new hl(l.a(

            "")),
        new hm(l.a(

            "")),
    };

  }

}
