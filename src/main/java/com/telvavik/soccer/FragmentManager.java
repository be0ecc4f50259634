/*
 * A fragment that inflates the navigation header layout and puts a smart banner ad into it each
 * time its view is created. It destroys that banner when the view goes away.
 */
package com.telvavik.soccer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FragmentManager extends Fragment {

    AdView adView;

    public FragmentManager()
    {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        View _view = inflater.inflate(R.layout.nav_header_main,container,false);
        // The banner is created inside onCreateView, so every recreated view builds and loads a
        // new ad; onDestroyView destroys the one of the old view.
        adView = new AdView(getActivity());
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // SMART_BANNER sizes the ad to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout linearLayout = _view.findViewById(R.id.fragment_layout);
        linearLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return _view;
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before the superclass tears the view down.
        adView.destroy();
        super.onDestroyView();
    }

}
