/*
 * Holds a static two-entry l array: an lv, then an lw, each constructed from l.a bytes.
 */
package com.google.android.gms.h;

final class lu {
  static final l[] a = new l[] {
    new lv(l.a("")),
    new lw(l.a(""))
  };
}
