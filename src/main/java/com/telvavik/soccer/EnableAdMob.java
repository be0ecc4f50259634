/*
 * Sets up the bottom banner from string resources. It acts only when noCreateBottomBanner is "no",
 * and then it either loads the ad or hides the view and zeroes its layout weight.
 */
package com.telvavik.soccer;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public class EnableAdMob {

    public static void startBottom(Activity activity, AdView adView, AdMob adMob, WebView webView, LinearLayout.LayoutParams bottomParam)
    {
        if (activity.getString(R.string.noCreateBottomBanner).equals("no"))
        {
            // Reassigning the parameter changes only this local copy, not the caller's AdView
            // variable.
            adView = activity.findViewById(R.id.bottomAdView);

            if (!activity.getString(R.string.bottom_banner).equals("")) {
                if (activity.getString(R.string.enableBottomBanner).equals("yes")) {
                    adMob.StartAd(activity, R.id.bottomAdView);
                } else if (activity.getString(R.string.enableBottomBanner).equals("no")) {
                    adView.setVisibility(View.GONE);
                    // Weight 0 gives the hidden banner no share of the parent's spare space.
                    bottomParam.weight = 0.0f;
                    adView.setLayoutParams(bottomParam);
                    View view = activity.findViewById(android.R.id.content);
                    view.invalidate();
                }
            } else {
                adView.setVisibility(View.GONE);
                bottomParam.weight = 0.0f;
                adView.setLayoutParams(bottomParam);
            }
        }
    }
}
