package com.google.android.gms.codec;

final class fa {

    static final l[] a = new l[]{new fb(l.a("")),
            new fc(l.a(""))};
}
