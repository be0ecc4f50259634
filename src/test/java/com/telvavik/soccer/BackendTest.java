/*
 * Tests the update check and the interstitial schedule against Host's local server, which answers
 * the app's http requests as the JVM proxy. Each test puts a JSON answer under a path with
 * Host.serve, then either starts MainActivity or runs AsyncSettings or AsyncUpdates again and
 * idles the main looper. It then reads the shared preferences and menu items that MainActivity and
 * MenuManage expose as static fields. setUp clears the served pages and the request log first, so
 * an unserved path answers 404.
 */
package com.telvavik.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;

import com.telvavik.soccer.Utility.AsyncSettings;
import com.telvavik.soccer.Utility.AsyncUpdates;
import com.telvavik.soccer.Utility.MenuManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check and the interstitial, with the backend answered by the test's server. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void setUp() throws Exception {
        // The server is created once per JVM, but the pages and the request log are cleared on
        // every call.
        Host.startServer();
    }

    /**
     * The three values are pasted into the JSON unescaped, so they must not contain quotes.
     */
    void settings(String advertisementDate, String currentDate, String show) {
        Host.serve("/interstitial", "{\"advertisementDate\": \"" + advertisementDate + "\", \"currentDate\": \""
                + currentDate + "\", \"show\": \"" + show + "\"}");
    }

    /**
     * After startMain the AsyncTask executor runs tasks at once, so this fetch is done when
     * execute returns; idle then delivers the result on the main looper.
     */
    void askSettings() {
        new AsyncSettings().execute("", "", "");
        Host.idle();
    }

    String pref(String key) {
        // "unset" tells a key that was never written apart from one stored as "no".
        return MainActivity.preferences.sharedPref.getString(key, "unset");
    }

    @Test
    public void newerVersionShowsTheUpgradeEntriesAndTheSameHidesTheRightOne() {
        // Served before startMain, so the startup check sees 14.0; the test expects this to count
        // as newer and to show all three upgrade entries.
        Host.serve("/checkupdates", "{\"version\": \"14.0\"}");
        Host.startMain();
        assertTrue(Host.requests.toString().contains("/checkupdates?app=com.telvavik.soccer&rand=?"));
        assertTrue(MainActivity.rightMenuShare.isVisible());
        assertTrue(MainActivity.centerBarUpgrade.isVisible());
        assertTrue(MenuManage.leftUpgradeItem.isVisible());
        assertEquals("Aggiorna l'app", MainActivity.rightMenuShare.getTitle().toString());
        assertEquals("Aggiorna l'app", MenuManage.leftUpgradeItem.getTitle().toString());

        // A 13.0 answer is expected to hide the right menu entry again, so each AsyncUpdates run
        // sets the visibility, not only the one at startup.
        Host.serve("/checkupdates", "{\"version\": \"13.0\"}");
        new AsyncUpdates().execute("", "", "");
        Host.idle();
        assertFalse(MainActivity.rightMenuShare.isVisible());
    }

    @Test
    public void settingsSetToShowByDateAndShow() {
        // Equal dates with show "yes" are expected to give toShow "yes", reset advShowed to "no"
        // and store the advertisement date locally.
        settings("2026-12-17", "2026-12-17", "yes");
        Host.startMain();
        assertEquals("yes", pref("toShow"));
        assertEquals("no", pref("advShowed"));
        assertEquals("2026-12-17", pref("localAdvDate"));

        // A different advertisement date turns toShow off even though show is still "yes".
        settings("2026-12-16", "2026-12-17", "yes");
        askSettings();
        assertEquals("no", pref("toShow"));

        settings("2026-12-17", "2026-12-17", "yes");
        askSettings();
        assertEquals("yes", pref("toShow"));
        // With equal dates, show "no" turns it off and leaves advShowed at "no".
        settings("2026-12-17", "2026-12-17", "no");
        askSettings();
        assertEquals("no", pref("toShow"));
        assertEquals("no", pref("advShowed"));

        // an answer that is no JSON leaves the settings as they are
        Host.serve("/interstitial", "maintenance");
        // The body is not JSON, and the stored toShow is expected to stay "no".
        askSettings();
        assertEquals("no", pref("toShow"));
    }

    @Test
    public void inAppLinkShowsTheInterstitialAndClosingItRecordsIt() {
        settings("2026-12-17", "2026-12-17", "yes");
        Host.startMain();
        WebView webView = MainActivity.webView;
        // Calls the client as a tapped in-domain link would; with toShow "yes" the interstitial is
        // expected as a dialog whose message is "Ad".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.soccer-news.example/a.html");
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        // Dismissing is expected to record advShowed "yes" and set toShow to "no".
        ad.dismiss();
        Host.idle();
        assertEquals("yes", pref("advShowed"));
        assertEquals("no", pref("toShow"));

        // the same day's schedule does not show it again
        askSettings();
        // The served settings still say "yes" for the same date, yet advShowed "yes" keeps toShow
        // at "no".
        assertEquals("no", pref("toShow"));
    }

    @Test
    public void showAdsInterstitialShowsOneEachEleventhCall() {
        // No /interstitial page is served here, so the settings request gets a 404.
        Host.startMain();
        for (int i = 0; i < 10; i++) {
            // Ten calls show no dialog; the eleventh does, and the stored access counter is back
            // at 0.
            MainActivity.preferences.showAdsInterstitial(MainActivity.adMob);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity.preferences.showAdsInterstitial(MainActivity.adMob);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals(0, MainActivity.preferences.sharedPref.getInt("access", -1));

        // closing it preloads the next, which displayInterstitial shows
        ad.dismiss();
        Host.idle();
        // After the dismiss a next interstitial is expected to be loaded, and displayInterstitial
        // shows it as a new dialog instead of the closed one.
        MainActivity.adMob.interstitial.displayInterstitial();
        Host.idle();
        assertNotSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
