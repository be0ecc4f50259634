// Stand-in for Google Mobile Ads (no ad service can be had here): lets the app's ad code run.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
