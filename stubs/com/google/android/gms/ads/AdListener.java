// Stand-in for the Google Mobile Ads SDK: the callbacks that Other overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
