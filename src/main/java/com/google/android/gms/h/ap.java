package com.google.android.gms.h;

final class ap {
	/**
	 * A two-entry l array, an aq then an ar, built once at class initialization and shared by the
	 * package.
	 */
	static final l[] a = {
		new aq(l.a("")),
		new ar(l.a("")),
	};
}
