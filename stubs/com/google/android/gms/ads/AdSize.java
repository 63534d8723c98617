// Stand-in for the Google Mobile Ads SDK: the banner size that Other asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
