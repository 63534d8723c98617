// Stand-in for the Google Mobile Ads SDK: a() is called when an ad has loaded, c() when an
// interstitial was closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }
}
