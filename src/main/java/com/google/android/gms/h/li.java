package com.google.android.gms.h;

/**
 * Holds two entries built from constant encoded bytes.
 */
final class li {
  static final l[] a = {
    new lj(l.a("")), new lk(l.a(""))};
}
