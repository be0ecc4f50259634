/*
 * Wraps Google Mobile Ads calls for one screen: it loads a banner already in the layout, builds a
 * fixed-size banner into a side layout, holds one Interstitial and asks for ad consent.
 * NewInterstitial must run before ShowInterstitial, because ShowInterstitial calls the
 * interstitial field that NewInterstitial creates. The adRequest and form fields keep the last
 * request and the consent form, so that callbacks and later calls can reach them.
 */
package com.telvavik.soccer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.net.MalformedURLException;
import java.net.URL;

public class AdMob {

    Interstitial interstitial;
    AdRequest adRequest;
    ConsentForm form;

    /**
     * Needs an AdView with this id in the activity's current layout; the request built here is
     * kept in adRequest.
     */
    public void StartAd(Activity activity, int id)
    {
        AdView adView = activity.findViewById(id);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Replaces any earlier interstitial; Initialize starts loading the first ad at once.
     */
    public void NewInterstitial(Context context)
    {
        interstitial = new Interstitial();
        interstitial.Initialize(context);
    }

    /**
     * Delegates to Interstitial.Show, which shows a loaded ad or starts a new load.
     */
    public void ShowInterstitial()
    {
        interstitial.Show();
    }

    public void initializeLeftFragment(Activity activity) {

        // The left banner is built only when admobTopLeftBanner is non-empty, with that unit id.
        if(!activity.getString(R.string.admobTopLeftBanner).equals(""))
        {
            LinearLayout linearLayout = activity.findViewById(R.id.admobFragLayout1);
            AdView bannerTop = new AdView(activity.getApplicationContext());
            bannerTop.setAdUnitId(activity.getString(R.string.admobTopLeftBanner));
            // The banner gets a fixed 280 by 50 size instead of a screen-adaptive one, and it is
            // aligned to the left edge of its layout.
            bannerTop.setAdSize(new AdSize(280,50));
            bannerTop.setPadding(0,0,0,0);
            linearLayout.addView(bannerTop);
            linearLayout.setGravity(Gravity.LEFT);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerTop.loadAd(adRequest);
        }

    }

    /**
     * Starts a consent status refresh, then builds the consent form with a non-personalized ads
     * option and shows it once it has loaded; the other listeners take no action on any result.
     */
    public void consentAds(final Context mContext, String appId)
    {
        // Consent
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        // Consent status is requested for this publisher id list, and the result only reaches the
        // empty listener below.
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        // If the URL can't be parsed, privacyUrl stays null and is still handed to the form
        // builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://app-policy.example/privacy.php");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form is stored in the field before load runs, so onConsentFormLoaded can call show
        // on it. It is built without waiting for the consent update above.
        form = new ConsentForm.Builder(mContext, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous and the form is shown only from onConsentFormLoaded, so a load
        // error leaves it unshown.
        form.load();

    }
}
