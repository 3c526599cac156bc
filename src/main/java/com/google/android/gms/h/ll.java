package com.google.android.gms.h;

/**
 * Holds two entries built from constant encoded bytes.
 */
final class ll {
  static final l[] a = {
    new lm(l.a("")), new ln(l.a(""))};
}
