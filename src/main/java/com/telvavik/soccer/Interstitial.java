/*
 * Keeps one interstitial ad loaded. Initialize makes the ad and starts the first load, Show
 * displays it when ready or requests another, and closing an ad records in
 * MainActivity.preferences that it was shown before the next one loads.
 */
package com.telvavik.soccer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Listens to its own InterstitialAd; Initialize must run before Show, which uses interstitialAd.
 */
public class Interstitial extends AdListener {

    private InterstitialAd interstitialAd;
    private Handler mHandler;
    private Runnable displayAd;

    private boolean firstLoaded = false;

    public void Initialize(Context context)
    {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        interstitialAd.setAdListener(this);
        // Tied to the main looper, so displayAd runs Show on the main thread whichever thread
        // posts it.
        mHandler = new Handler(Looper.getMainLooper());
        displayAd = new Runnable() {
            @Override
            public void run() {
                Show();
            }
        };
        loadAd();
    }

    @Override
    public void onAdLoaded() {

        if(!firstLoaded)
        {
            firstLoaded = true;
        }
    }

    @Override
    public void onAdClosed() {
        // Both keys are written through the shared editor and saved with commit before the next ad
        // is requested.
        MainActivity.preferences.editor.putString("advShowed","yes");
        MainActivity.preferences.editor.putString("toShow","no");
        MainActivity.preferences.editor.commit();
        loadAd();
    }

    void loadAd()
    {
        // Each request carries a test device id and replaces the adRequest field.
        adRequest = new AdRequest.Builder()
                .addTestDevice("277942642D07FB1AD25BB09F654C362A")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    AdRequest adRequest;
    public void Show()
    {
        // A loaded ad shows; otherwise a new request starts, so that a later call can show it.
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        else
        {
            loadAd();
        }
    }


    public void displayInterstitial() {
        // The 1 ms delay only moves Show onto the main thread's queue.
        mHandler.postDelayed(displayAd, 1);
    }

    public void showByPreferences()
    {

    }

}
