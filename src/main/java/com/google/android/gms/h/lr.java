/*
 * Holds one shared static array of two l entries: an ls, then an lt, each built from l.a bytes.
 */
package com.google.android.gms.h;

final class lr {
  static final l[] a = new l[] {
    new ls(l.a("")),
    new lt(l.a(""))
  };
}
