/*
 * Wraps one private SharedPreferences file and its editor. It records whether the user has shared
 * the app and counts accesses to decide when an interstitial ad appears.
 */
package com.telvavik.soccer.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvavik.soccer.AdMob;

public class Preferences  {

    public SharedPreferences sharedPref;
    public SharedPreferences.Editor editor;

    public Preferences(Context context, String name) {
        sharedPref = context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    public boolean isShared()    {
        try {
            Boolean shared = sharedPref.getBoolean("shared",false);
            if (!shared) {
                System.out.println("DBG: Not Shared");
                return false;
            } else {
                return true;
            }
        }catch (Exception e)    {
            // A failed read counts as shared.
            return true;
        }
    }

    public void Write() {
        try {
            editor.putBoolean("shared",true);
            editor.commit();
        }catch (Exception e){e.printStackTrace();}
    }

    public void showAdsInterstitial(AdMob adMob)  {
        Integer numAccesses = sharedPref.getInt("access", 0);
        numAccesses ++;
        editor.putInt("access", numAccesses);
        editor.commit();
        System.out.println("Numero di accessi : " + numAccesses);

        // Counts 1 to 10 are only stored; the 11th call resets the stored count to 0 and then
        // shows the ad, so an ad follows every eleventh call.
        if (numAccesses > 10 )  {
            // Reset
            editor.putInt("access", 0);
            editor.commit();
            adMob.ShowInterstitial();
        }
    }

}
