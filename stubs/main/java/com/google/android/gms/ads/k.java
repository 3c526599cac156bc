// Stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.k): the ad service
// is not rebuilt. It keeps its own state and uses no network: a load makes an ad ready at once,
// showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public final class k {
    private String unitId;
    private boolean loaded;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad for the request. */
    public void a(f_2.Request request) {
        loaded = unitId != null && request != null;
    }

    /** True while an ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    /** True while a load is under way; loads finish at once here. */
    public boolean b() {
        return false;
    }

    /** Shows the ready ad, which uses it up. */
    public void c() {
        loaded = false;
    }
}
