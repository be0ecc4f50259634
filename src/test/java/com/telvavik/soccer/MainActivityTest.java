/*
 * Tests MainActivity's drawer, options menu, share dialog, back handling and link routing after
 * Host.startMain with no pages served, so each backend request answers 404 unless a test serves
 * it. Most checks read the static fields that MainActivity, MenuManage and TabManager share.
 * select calls onNavigationItemSelected directly and idles the looper, and lastUrl reads the URL
 * last passed to loadUrl on the shared WebView. Drawer slides do not advance by themselves here,
 * so slide steps their frames.
 */
package com.telvavik.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import com.telvavik.soccer.Activity.ArticleActivity;
import com.telvavik.soccer.Activity.VideoActivity;
import com.telvavik.soccer.Utility.MenuManage;
import com.telvavik.soccer.Utility.Tabs.TabManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Play Store page; the upgrade and rate items open it, and the share buttons send it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.telvavik.soccer";

    MainActivity activity;
    /**
     * The NavigationView's menu as startup built it; select looks items up in it by id.
     */
    Menu drawerMenu;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        activity = Host.startMain();
        drawerMenu = activity.navigationView.getMenu();
    }

    String lastUrl() {
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    /** Runs the frames of the drawer's slide, which Robolectric does not draw. */
    static void slide(DrawerLayout drawer) {
        // 100 frames of 16 ms give the slide 1.6 s; computeScroll moves it one step, and the idle
        // runs the frame's queued work.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    void select(int id) {
        activity.onNavigationItemSelected(drawerMenu.findItem(id));
        Host.idle();
    }

    @Test
    public void startShowsDrawerStartPageAndAsksTheBackend() {
        assertEquals("Calcio News", activity.getTitle().toString());
        assertEquals("Rosa", drawerMenu.findItem(R.id.team).getTitle().toString());
        // The last drawer item holds the news submenu: one entry per names string plus an Exit
        // item with id 9991.
        Menu news = drawerMenu.getItem(drawerMenu.size() - 1).getSubMenu();
        String[] names = activity.getResources().getStringArray(R.array.names);
        assertEquals(names.length + 1, news.size());
        assertEquals(names[1], news.getItem(1).getTitle().toString());
        assertEquals("Exit", news.findItem(9991).getTitle().toString());
        // At start the WebView loads the first site, and the current template is the first one.
        assertEquals(activity.getResources().getStringArray(R.array.sites)[0], lastUrl());
        assertEquals(activity.getResources().getStringArray(R.array.templates)[0], MenuManage.currentTemplate);
        // logView is expected to load a URL whose chiave and valore parameters report the start
        // page, URL-encoded.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.logView)).getLastLoadedUrl()
                .contains("chiave=avvio&valore=http%3A%2F%2Fwww.soccer-news.example%2Fnews%2F&"));
        // The championship strip is expected to have 3 tabs and the team strip 4.
        assertEquals(3, TabManager.tabChampionship.getTabCount());
        assertEquals(4, TabManager.tabSoccerTeam.getTabCount());
        assertTrue(Host.requests.toString().contains("http://apps-backend.example/interstitial?"));
        assertTrue(Host.requests.toString().contains("http://apps-backend.example/checkupdates?app=com.telvavik.soccer"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomAdView).getVisibility());
    }

    /** An activity whose bottom_banner setting is empty. */
    public static class NoBottomBanner extends Activity {
        /**
         * Built on the first call and reused, so every getString goes through the override.
         */
        Resources settings;

        @Override
        public Resources getResources() {
            if (settings == null) {
                Resources resources = super.getResources();
                // Wraps the real assets, metrics and configuration and changes only bottom_banner,
                // which becomes empty.
                settings = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.bottom_banner ? "" : super.getString(id);
                    }
                };
            }
            return settings;
        }
    }

    @Test
    public void anEmptyBottomBannerSettingHidesTheBannerAndKeepsThePage() {
        // A bare activity lets the layout be built by hand: a page WebView with weight 1 above an
        // AdView with the bottomAdView id.
        Activity noBanner = Robolectric.setupActivity(NoBottomBanner.class);
        LinearLayout layout = new LinearLayout(noBanner);
        WebView page = new WebView(noBanner);
        layout.addView(page, new LinearLayout.LayoutParams(-1, 0, 1));
        AdView banner = new AdView(noBanner);
        banner.setId(R.id.bottomAdView);
        layout.addView(banner);
        noBanner.setContentView(layout);
        LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(-1, -1);
        // With the empty setting the banner is expected to be gone and to take bottomParam as its
        // layout, while the page keeps weight 1.
        EnableAdMob.startBottom(noBanner, null, MainActivity.adMob, page, bottomParam);
        assertEquals(View.GONE, banner.getVisibility());
        assertSame(bottomParam, banner.getLayoutParams());
        assertEquals(1f, ((LinearLayout.LayoutParams) page.getLayoutParams()).weight, 0f);
    }

    @Test
    public void drawerSectionLoadsItsSettingAndEmptyOnesAreHidden() {
        // Serves the video page so that the video section can build a list adapter before results
        // replaces it.
        Host.serve("/search", ListsTest.videos("goal1"));
        select(R.id.video);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // A WebView section is expected to clear the list adapter the video section set, take its
        // title, domain and URL, check its item and close the drawer by a slide.
        select(R.id.results);
        slide(drawer);
        assertNull(MainActivity.listView.getAdapter());
        assertEquals("Risultati", activity.getTitle().toString());
        assertEquals("football-tables.example", MainActivity.domain);
        assertEquals("http://www.football-tables.example/team/results/", lastUrl());
        assertTrue(drawerMenu.findItem(R.id.results).isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // scores is outside the else-if chain and keeps its own domain
        select(R.id.scores);
        assertEquals("live-scores.example", MainActivity.domain);
        assertEquals("http://www.live-scores.example/serie-a/", lastUrl());
        // standings is expected to leave the domain as an empty string.
        select(R.id.standings);
        assertEquals("", MainActivity.domain);

        // A section whose setting is empty is expected to be hidden: vote here, but not video.
        assertFalse(drawerMenu.findItem(R.id.vote).isVisible());
        assertTrue(drawerMenu.findItem(R.id.video).isVisible());
    }

    @Test
    public void tabSectionShowsItsStripAndTabsLoadTheirUrls() {
        List<String> loaded = new ArrayList<>();
        // The shared WebView is swapped for one that records URLs instead of loading them, so the
        // order of tab loads can be read.
        MainActivity.webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
            }
        };
        // The team strip is expected to show, the other two to be gone, and the team's first URL
        // to be loaded.
        select(R.id.tabsSoccerTeam);
        assertEquals(View.VISIBLE, TabManager.tabSoccerTeam.getVisibility());
        assertEquals(View.GONE, TabManager.tabChampionship.getVisibility());
        assertEquals(View.GONE, TabManager.tabCups.getVisibility());
        assertTrue(loaded.contains("http://www.football-tables.example/team/results/"));

        // Selecting a tab loads its URL: team tab 2 is the statistics page and cups tab 1 the
        // europa-league page.
        TabManager.tabSoccerTeam.getTabAt(2).select();
        assertEquals("http://www.football-tables.example/team/statistics/", loaded.get(loaded.size() - 1));
        TabManager.tabCups.getTabAt(1).select();
        assertEquals("http://www.football-tables.example/europa-league/", loaded.get(loaded.size() - 1));
    }

    @Test
    public void newsItemTakesTitleUrlAndTemplateFromTheArrays() {
        // Id 1 is the news entry at index 1, which takes title, site and template from index 1 of
        // the arrays.
        select(1);
        assertEquals("Calciomercato", activity.getTitle().toString());
        assertEquals("http://m.transfer-news.example/news/", lastUrl());
        assertEquals("template1", MenuManage.currentTemplate);
    }

    @Test
    public void exitFromDrawerAndOptionsMenuEndsTheProcess() {
        // System.exit is turned into a SecurityException carrying the status, so the test survives
        // and can check it; the empty checkPermission lets every other check pass, including
        // removing the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            try {
                // Selects the Exit entry 9991; fail is reached only if no exit was attempted.
                select(9991);
                fail();
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
            try {
                // RoboMenuItem gives an item with only its id set, which is all
                // onOptionsItemSelected is given here.
                activity.onOptionsItemSelected(new RoboMenuItem(R.id.mainExit));
                fail();
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void optionsMenuRefreshesSharesAndOpensTheStore() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refreshPage));
        // Refresh is expected to reload the WebView once.
        assertEquals(1, shadowOf(MainActivity.webView).getReloadInvocations());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.shareNavBar));
        assertTrue(MainActivity.shareWindow.isShowing());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.appUpgradeBar));
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rateApp));
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareDialogHasItalianLabelsAndSharesTheStoreLink() {
        // shareLeft is expected to open the share dialog with Italian labels.
        select(R.id.shareLeft);
        assertTrue(MainActivity.shareWindow.isShowing());
        Button exit = MainActivity.shareWindow.findViewById(R.id.dialogExitButton);
        assertEquals("Esci", exit.getText().toString());
        assertEquals("Condividi l'app con i tuoi amici",
                ((TextView) MainActivity.shareWindow.findViewById(R.id.textView2)).getText().toString());

        // The Facebook button is expected to show an alert whose message is the store link.
        MainActivity.shareWindow.findViewById(R.id.facebookButton).performClick();
        AlertDialog facebook = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(STORE, shadowOf(facebook).getMessage().toString());
        facebook.dismiss();

        // The WhatsApp button is expected to start an intent for com.whatsapp carrying the store
        // link as text.
        MainActivity.shareWindow.findViewById(R.id.wappButton).performClick();
        Intent wapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", wapp.getPackage());
        assertEquals(STORE, wapp.getStringExtra(Intent.EXTRA_TEXT));

        exit.performClick();
        assertFalse(MainActivity.shareWindow.isShowing());
    }

    @Test
    public void backClosesTheDrawerElseGoesBackInTheWebView() {
        // The WebView is told it can go back, so the second press has a page to return to.
        shadowOf(MainActivity.webView).setCanGoBack(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, the first press only closes it and calls no goBack; the second
        // press, with the drawer closed, calls goBack once.
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, shadowOf(MainActivity.webView).getGoBackInvocations());
        activity.onBackPressed();
        assertEquals(1, shadowOf(MainActivity.webView).getGoBackInvocations());
    }

    @Test
    public void linksAreRoutedByTheCurrentTemplate() {
        WebView webView = MainActivity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // default template: links stay in the domain of the start page
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.soccer-news.example/a.html"));
        // The in-domain link is loaded into the same WebView; the link to another host is not
        // loaded and starts no activity.
        assertEquals("http://www.soccer-news.example/a.html", lastUrl());
        client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/b.html");
        assertEquals("http://www.soccer-news.example/a.html", lastUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Under news item 1 an article link is expected to open ArticleActivity with template 0,
        // while a link with change=yes_app stays in the WebView.
        select(1);
        client.shouldOverrideUrlLoading(webView, "http://m.transfer-news.example/n/1");
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://m.transfer-news.example/n/1", article.getStringExtra("url"));
        assertEquals(0, article.getIntExtra("template", -1));
        client.shouldOverrideUrlLoading(webView, "http://m.transfer-news.example/n/2?change=yes_app");
        assertEquals("http://m.transfer-news.example/n/2?change=yes_app", lastUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Under item 2 a link with activity=video is expected to open VideoActivity with template
        // 9.
        select(2);
        client.shouldOverrideUrlLoading(webView, "http://video.soccer-news.example/v/3?activity=video");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertNotNull(video);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(9, video.getIntExtra("template", -1));
    }
}
