/*
 * Decides from a server JSON reply whether an interstitial ad should be shown, and fetches that
 * reply as text. parseInterstitial compares the reply's "show" flag and dates with the stored
 * "localAdvDate" and "advShowed" values, then writes "toShow", "advShowed" and "localAdvDate" to
 * the shared preferences held by MainActivity. WebViewManager.showInterstitial later reads
 * "toShow" to decide whether to show the ad. getJsonFromUrl downloads the reply body.
 */
package com.telvavik.soccer.Utility.Json;

import com.telvavik.soccer.MainActivity;

import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.Scanner;

import org.json.JSONObject;

public class GsonApp {
    /**
     * Expects a JSON object with string keys "show", "advertisementDate" and "currentDate". A
     * missing key makes getString throw, so nothing after that point is written.
     */
    public static void parseInterstitial(String json) {
        System.out.println("Server:" + json);
        try {
            JSONObject obj = new JSONObject(json);
            String sdate = obj.getString("advertisementDate");
            String cdate = obj.getString("currentDate");
            System.out.println("AdvDate:"+sdate + " - " +cdate);

            String show = obj.getString("show");

            // These are read before any update, so they reflect the previous call's outcome.
            String showed = MainActivity.preferences.sharedPref.getString("advShowed", "no");
            String toShow = MainActivity.preferences.sharedPref.getString("toShow", "no");

            // "toShow" becomes "yes" only when show is "yes" and both dates are equal. For
            // example, show "yes" with different dates, or any show value other than "yes", writes
            // "toShow" and "advShowed" as "no".
            if (obj.getString("show").equals("yes")) {
                if (cdate.equals(sdate)) {
                    String oldDate = MainActivity.preferences.sharedPref.getString("localAdvDate", "2000-01-01");
                    // A stored date that differs from the advertisement date means a new
                    // advertisement day has started. The stored date and the showed flag are
                    // reset, and the local variable follows so the check below sees the reset.
                    if (!oldDate.equals(sdate)) {
                        MainActivity.preferences.editor.putString("localAdvDate", cdate);
                        MainActivity.preferences.editor.putString("advShowed", "no");
                        MainActivity.preferences.editor.commit();
                        showed = "no";
                    }

                    System.out.println("STRINGA"+showed);
                    // trim tolerates stray whitespace in the stored flag. When the flag is already
                    // something other than "no", "toShow" is left as it was.
                    if (showed.trim().equals("no")) {
                        MainActivity.preferences.editor.putString("toShow", "yes");
                        MainActivity.preferences.editor.commit();
                    }
                } else {
                    MainActivity.preferences.editor.putString("toShow", "no");
                    MainActivity.preferences.editor.putString("advShowed", "no");
                    MainActivity.preferences.editor.commit();
                }
            }else{
                MainActivity.preferences.editor.putString("toShow", "no");
                MainActivity.preferences.editor.putString("advShowed", "no");
                MainActivity.preferences.editor.commit();
            }
            System.out.println("STRINGA AFTER"+showed);
            // toShow still holds the value read before the updates.
            System.out.println("STRINGA :toshow:"+toShow +" - advShowed:" +showed);
            // These are read again after the commits to show the stored result.
            String showedAfter = MainActivity.preferences.sharedPref.getString("advShowed", "no");
            String toShowAfter = MainActivity.preferences.sharedPref.getString("toShow", "no");
            System.out.println("STRINGA DOPO AFTER"+showedAfter);
            System.out.println("STRINGA DOPO :toshow:"+toShowAfter +" - advShowed:" +showedAfter);

        } catch (Exception e) {
            System.out.println("JsonError:"+e.getMessage());
        }
    }
    /**
     * Each digit comes from nextInt(9), so it is 0 to 8, and the six digits make the address
     * differ between calls. The parameter is joined with "&", so the given url must already carry
     * a query string.
     */
    public  String getJsonFromUrl(String url){
        Random rnd = new Random();
        int n1 = rnd.nextInt(9);
        int n2 = rnd.nextInt(9);
        int n3 = rnd.nextInt(9);
        int n4 = rnd.nextInt(9);
        int n5 = rnd.nextInt(9);
        int n6 = rnd.nextInt(9);
        String rnds = "?" + n1 + n2 + n3 + n4 + n5 + n6;
        String jsonUrl = url + "&rand=" + rnds;
        String result =null;
        try {

            URLConnection connection = new URL(jsonUrl).openConnection();
            try (Scanner scanner = new Scanner(connection.getInputStream())) {
                // With the start-of-input delimiter, next() returns the whole stream as one token.
                scanner.useDelimiter("\\A");
                // An empty body makes next() throw, which leaves result null.
                result = scanner.next();
            }
        } catch (Exception e) {

              e.printStackTrace();

        }

        System.out.println(result);
        System.out.println("JsonUrl:" + jsonUrl);

        // The result is null whenever the connection, the read or an empty body fails, so callers
        // must handle null.
        return result;
    }
}
