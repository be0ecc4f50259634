/*
 * Sets up WebViews and decides how each link clicked in them is handled. Initialize enables DOM
 * storage, JavaScript and plugins, and on its first call captures the default user agent, which
 * setChromeAgent later restores. setOverride installs a client that routes each URL by
 * MenuManage's current template. It can open an article or video activity or load in place, and in
 * the default template it may call showInterstitial. showInterstitial reads the "toShow"
 * preference written by GsonApp.parseInterstitial.
 */
package com.telvavik.soccer.Utility;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.telvavik.soccer.ActivityManager;
import com.telvavik.soccer.AdMob;
import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.R;

public class WebViewManager {

/**
 * Static, so one captured user agent is shared by every instance and every WebView.
 */
static  String ua;
    /**
     * Static as well, so only the first WebView passed to Initialize supplies the agent.
     */
    static  boolean firstStart= false;
    /**
     * Uses the agent captured by Initialize, so it must run after at least one Initialize call.
     */
    public  void setChromeAgent(WebView webView) {
        webView.getSettings().setUserAgentString(ua);
    }
    public  void setPersonalAgent(WebView webView, String pAgent) {
        webView.getSettings().setUserAgentString(pAgent);
    }
    public  void Initialize(WebView webView,ListView listView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
            // remember the default user agent the first time a WebView is set up
            if(!firstStart){
                ua =   webView.getSettings().getUserAgentString();
                firstStart=true;
            }
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    }
    public  void setOverride(final WebView webView, final MenuManage menuManage,final AppCompatActivity app,final AdMob adMob) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openAction is false only when the outOfDomain resource is "no" and the URL lacks
                // the current domain. It is consulted only in the default template.
                boolean openAction = false;
                String outOfDomain = app.getString(R.string.outOfDomain);
                if (outOfDomain.equals("no") && !url.contains(menuManage.GetDomain(MainActivity.domain))){
                    openAction=false;
                }else{
                    openAction=true;
                }
                // In template1, URLs without the marker open the article activity and URLs with it
                // load in place. In template2, video URLs start the video activity and nothing
                // else happens.
                switch (menuManage.currentTemplate) {
                    case "template1":
                        if (!url.contains("change=yes_app")) {
                            ActivityManager.startArticle(url, 0);

                    } else {
                        webView.loadUrl(url);
                    }

                        break;
                    case "template2":

                        if (url.contains("activity=video")) {
                            ActivityManager.startVideo(url, 9);
                        }
                        if (url.contains("activity=web")) {

                        }
                        break;
                    default:
                        if (openAction) {
                            webView.loadUrl(url);
                            showInterstitial(adMob);
                        }
                        break;
                }
                // Returning true stops the WebView from loading the URL itself, so every
                // navigation goes only where the switch above sends it.
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading indicator when a page finishes.
                ProgressManager.hideProgress();
            }
        });
    }
    public  void showInterstitial(AdMob adMob) {
        String showed = MainActivity.preferences.sharedPref.getString("advShowed", "no");
        String toShow = MainActivity.preferences.sharedPref.getString("toShow", "no");
        System.out.println("STRING WEBVIEW:toShow"+toShow + " - showed: " + showed);
        // Only "toShow" controls the ad. The "advShowed" value is read here just for the log line.
        if(toShow.equals("yes")){
            adMob.ShowInterstitial();
        }
    }

    /**
     * Returns false for any URL containing the Play Store host and true otherwise. A Play Store
     * link yields false, and any other link yields true.
     */
    public static Boolean checkRedirect(String url){
        return !url.contains("play.google.com");
    }
}
