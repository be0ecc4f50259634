/*
 * Asks the backend whether a newer build of this package exists; the request carries
 * MainActivity.packageName and runs in the background, and the reply goes to Updates.check on the
 * UI thread.
 */
package com.telvavik.soccer.Utility;

import android.os.AsyncTask;

import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.Utility.Json.GsonApp;

public class AsyncUpdates extends AsyncTask<String, Void, String> {


    // Gson Reference
    GsonApp gsonApp = new GsonApp();


    @Override
    protected String doInBackground(String... u) {

        String result = gsonApp.getJsonFromUrl("http://apps-backend.example/checkupdates?app=" + MainActivity.packageName);
        System.out.println("JsonResult:" + result);
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        System.out.println("Risultati:" + result);
        Updates.check(result);
    }
}
