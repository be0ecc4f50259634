// Stand-in for Google Mobile Ads (no ad service can be had here): lets the app's ad code run.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
