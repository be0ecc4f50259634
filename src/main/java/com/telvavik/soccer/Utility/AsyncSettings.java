/*
 * Fetches the interstitial settings JSON on a background thread and passes the text to
 * GsonApp.parseInterstitial on the UI thread once the request finishes.
 */
package com.telvavik.soccer.Utility;

import android.os.AsyncTask;

import com.telvavik.soccer.Utility.Json.GsonApp;

public class AsyncSettings extends AsyncTask<String, Void, String> {

    // Gson Reference
    GsonApp gsonApp = new GsonApp();

    @Override
    protected String doInBackground(String... u) {
        return gsonApp.getJsonFromUrl("http://apps-backend.example/interstitial?");
    }



    @Override
    protected void onPostExecute(String result) {
        System.out.println("Risultati:" + result);
        GsonApp.parseInterstitial(result);
    }
}
