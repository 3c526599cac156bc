// Stand-in for the Google Mobile Ads request builder (com.google.android.gms.ads.f_2): the ad
// service is not rebuilt; the request carries nothing.
package com.google.android.gms.ads;

public final class f_2 {
    /** An ad request, as the builder gives it. */
    public static final class Request {
    }

    /** Builds the request. */
    public Request a() {
        return new Request();
    }
}
