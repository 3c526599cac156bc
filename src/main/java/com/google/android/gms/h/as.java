package com.google.android.gms.h;

final class as {
	/**
	 * A two-entry l array, an at then an au, built once at class initialization and shared by the
	 * package.
	 */
	static final l[] a = {
		new at(l.a("")),
		new au(l.a("")),
	};
}
