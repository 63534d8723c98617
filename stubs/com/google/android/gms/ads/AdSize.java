// Stand-in for the Google Mobile Ads SDK: g is the banner size that Other asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();
}
