/*
 * Compares the version in the update-check JSON with the running app's version. When the server's
 * version is higher, it reveals and, for Italy, retitles the upgrade entries in the right menu,
 * drawer and center bar. The two store helpers open the app's store page and ignore any failure.
 * check reads those static menu items directly, so they must exist before it runs; any exception
 * is only logged.
 */
package com.telvavik.soccer.Utility;

import android.content.Intent;
import android.net.Uri;

import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.R;

import org.json.JSONObject;

// Check Updates Main

public class Updates {


    public static void openPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.packageName));
            MainActivity.activity.startActivity(intent);
        }catch (Exception e)   {}
    }


    public static void rateAppPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.packageName));
            MainActivity.activity.startActivity(intent);
        }catch (Exception e)   {}
    }

    public static void check(String result)    {

        try {

            JSONObject jsonObject = new JSONObject(result);
            String version = jsonObject.getString("version");
            // Both versions are parsed as floats, so "2.5" becomes 2.5; a non-numeric string
            // throws and goes to the catch.
            Float serverVersion = Float.parseFloat(version);
            Float appVersion = Float.parseFloat(MainActivity.version);

            System.out.println("Current Version: " + appVersion + " - Version to Update : " + serverVersion);
            if (version.equals("")) {
                System.exit(0);
            }
            if (appVersion < serverVersion) {
                MainActivity.rightMenuShare.setVisible(true);
                MenuManage.leftUpgradeItem.setVisible(true);
                MainActivity.centerBarUpgrade.setVisible(true);

                // Only Italy gets new titles; other countries show the items with their existing
                // titles.
                if (MainActivity.activity.getString(R.string.country).equals("Italy")) {
                    MainActivity.rightMenuShare.setTitle(MainActivity.activity.getString(R.string.italyUpgradeString));
                    MenuManage.leftUpgradeItem.setTitle(MainActivity.activity.getString(R.string.italyUpgradeString));
                    MainActivity.centerBarUpgrade.setTitle(MainActivity.activity.getString(R.string.italyUpgradeString));
                }

            }else {
                // Only the right menu item is hidden here; the drawer and center-bar items keep
                // their current visibility.
                MainActivity.rightMenuShare.setVisible(false);
            }

        } catch (Exception e) {
            System.out.println("JsonError:" + e.getMessage());

        }

    }

}
