/*
 * Main screen of the soccer app: it shows remote pages in a WebView, with a navigation drawer, an
 * options menu, a list view, tab groups and ads around it. onCreate builds everything and keeps
 * most views and helpers in public static fields so that other classes can reach them; these
 * always point at the latest created instance. A drawer pick becomes a URL, a link domain and a
 * title. Most picks set id to 9999 so that one shared step loads that URL directly, while other
 * ids go to menuManage for their template, title and site. The options menu handles exit, upgrade,
 * rate, share and refresh, and Back closes the drawer or goes back in the WebView.
 */
package com.telvavik.soccer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdView;
import com.telvavik.soccer.Utility.AsyncSettings;
import com.telvavik.soccer.Utility.AsyncUpdates;
import com.telvavik.soccer.Utility.Json.GsonApp;
import com.telvavik.soccer.Utility.MenuManage;
import com.telvavik.soccer.Utility.Preferences;
import com.telvavik.soccer.Utility.ProgressManager;
import com.telvavik.soccer.Utility.ShareWindow;
import com.telvavik.soccer.Utility.Tabs.TabManager;
import com.telvavik.soccer.Utility.Updates;
import com.telvavik.soccer.Utility.WebViewManager;
import com.telvavik.soccer.Utility.Website;

import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public static TabManager tabManager;

    public NavigationView navigationView;
    public static ShareButton shareButton;
    public static GsonApp gsonApp = new GsonApp();
    public static String android_id;
    public static String version;
    public static ShareWindow shareWindow;
    public static Preferences preferences;

    /**
     * Set by each drawer pick and read elsewhere as a static; an empty string means the pick has
     * no domain of its own.
     */
    public static String domain = "";
    public static WebView webView;
    public static String packageName = "";
    public static Context context;
    public static AlertDialog.Builder dlgAlert;
    public static MenuItem rightMenuShare;
    public static MenuItem centerBarUpgrade;
    public static ImageView imageView;
    public static ListView listView;
    public static ProgressBar progressBar;
    public static Activity activity;
    public static MenuItem rightMenuUpgrade;
    WebView logView;
    ListView mainListView;
    WebViewManager webViewManager = new WebViewManager();
    AdView adView;
    private ShareActionProvider mShareActionProvider;
    MenuManage menuManage = new MenuManage();
    public static AdMob adMob = new AdMob();
    Menu leftMenu;


    List<Website<Integer, String, String>> websites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before the content view exists and used only at the end of onCreate, where it is
        // passed to the bottom banner setup.
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The statics are filled as the views and helpers are built, so anything that reads them
        // before onCreate has run sees null.
        context = this;
        tabManager = new TabManager();

        // The device id goes into every Weblog URL and into the ad consent call at the end of
        // onCreate.
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        packageName = getPackageName();
        preferences = new Preferences(this, packageName);

        try {
            // If this lookup throws, the exception is swallowed and version keeps its earlier
            // value (null on the first run), so the log URL then carries the text null.
            version = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (Exception e) {
        }

        // permitAll switches off every thread-policy check, so network and disk calls made on the
        // main thread are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        shareWindow = new ShareWindow(this);
        // The share target is the Play Store page built from this app's own package name.
        FB.Share(this, "https://play.google.com/store/apps/details?id=" + packageName);
        dlgAlert = new AlertDialog.Builder(this);
        menuManage.Set(this);
        menuManage.Create();
        activity = this;
        // Both the static listView and the mainListView field refer to the same R.id.listView
        // view.
        listView = findViewById(R.id.listView);
        mainListView = findViewById(R.id.listView);
        mainListView.setDivider(null);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        progressBar = findViewById(R.id.circleProgress);
        // MULTIPLY with black tints the spinner's indeterminate drawable dark.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        imageView = findViewById(R.id.imageCircle);
        webView = findViewById(R.id.webView);
        webViewManager.Initialize(webView, mainListView);

         // The interstitial ad is only prepared when the interstitial resource string is
         // non-empty.
         if (!getString(R.string.interstitial).equals("")) {
            adMob.NewInterstitial(this);
        }

        EnableAdMob.startBottom(this, adView, adMob, webView, parentLayoutParams);


        // start template
        this.setTitle(R.string.appName);
        // Startup uses index 0 of both the templates and sites arrays, so each array needs at
        // least one entry or this throws ArrayIndexOutOfBoundsException.
        String[] templates = getResources().getStringArray(R.array.templates);
        menuManage.setTemplate(templates[0]);
        webView.loadUrl(menuManage.getSite(0));

        // log the app start
        logView = findViewById(R.id.logView);
        String[] sites = getResources().getStringArray(R.array.sites);

        // Logs the app start through the logView WebView by loading a collection URL with the key
        // "avvio" and the first site as its value.
        Weblog.write(logView, "avvio", sites[0]);

        // agent personale
        if (!getString(R.string.agent).equals("")) {
            // A custom user agent is applied only when the agent resource is non-empty; otherwise
            // the WebView keeps its default.
            webViewManager.setPersonalAgent(webView, getString(R.string.agent));
        }

        // The URL override is installed after the first loadUrl call, so it applies to navigations
        // that start after this point.
        webViewManager.setOverride(webView, menuManage, this, adMob);
        menuManage.checkEmptyLeftItems();

// Both tasks run in the background with three empty-string arguments, so onCreate does not wait
// for settings or updates.
new AsyncSettings().execute("","","");
new AsyncUpdates().execute("","","");

        TabManager.InitTabs(this);

        if(getString(R.string.loader).equals("no")) {
            ProgressManager.hideProgress();
        }
        // The spinner is hidden at the end of startup whatever the loader setting is.
        ProgressManager.hideProgress();
        // Ad consent is requested last, with the same device id that goes into the logs.
        adMob.consentAds(this, android_id);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back never finishes the activity: it either closes an open drawer or steps back in the
        // WebView, and it does nothing visible once there is no history.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            webView.goBack();
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem shareItem = menu.findItem(R.id.shareApp);
        MenuItem refreshItem = menu.findItem(R.id.refreshPage);
        menu.findItem(R.id.mainExit);


        // Only Italy and Spain get localized titles here; any other country keeps the titles from
        // the menu XML.
        if (getString(R.string.country).equals("Italy")) {
            shareItem.setTitle(getString(R.string.italyItemShareString));
            refreshItem.setTitle(getString(R.string.italyRefreshString));
        }
        if (getString(R.string.country).equals("Spain")) {
            shareItem.setTitle(getString(R.string.spainShareString));
            refreshItem.setTitle(getString(R.string.spainRefreshString));
        }



        // Runs each time the options menu is created, not just once per activity.
        MainActivity.adMob.initializeLeftFragment(this);
        // Kept as statics so that other classes can show or hide the upgrade items later.
        centerBarUpgrade = menu.findItem(R.id.appUpgradeBar);
        rightMenuShare = menu.findItem(R.id.appUpgradeRight);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // System.exit(0) ends the whole process, not only this activity.
        if (id == R.id.mainExit) {
            System.exit(0);
            return true;
        }

        // The ids are checked one by one without else, so each tap runs only its own branch and
        // then falls through to the superclass call.
        if (id == R.id.appUpgradeRight) {

            Updates.openPlayStore();

        }

        if (id == R.id.appUpgradeBar) {

            Updates.openPlayStore();

        }

        if (id == R.id.rateApp) {
            Updates.rateAppPlayStore();
        }

        if (id == R.id.shareNavBar) {
            MainActivity.shareWindow.show();
        }


        if (id == R.id.shareApp) {
          MainActivity.shareWindow.show();
        }
        if (id == R.id.refreshPage) {
            webView.reload();
        }
        return super.onOptionsItemSelected(item);
    }




    // navigation drawer item click
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        String site = null;
        // Stays "webview" unless team or video replaces it with a value from resources.
        String viewMode = "webview";
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // This pick loads the teams URL and returns early, so it skips the progress spinner, the
        // history clearing and the tab reset.
        if(id == R.id.status_bar_latest_event_content){
            tabManager.tabSoccerTeam.setVisibility(View.GONE);
          webView.loadUrl(getResources().getString(R.string.teamsUrl));
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        // check if is share
        if (id != R.id.shareLeft && id != R.id.rateApp) {
            if(!getString(R.string.loader).equals("no")) {
                ProgressManager.showProgress();
            }
        }

        // This runs before the share and rate returns, so even those picks wipe the WebView
        // history and cache, and Back can no longer reach earlier pages.
        webView.clearHistory();
        webView.clearCache(true);

        // exception first list
        if (id == R.id.shareLeft) {
            MainActivity.shareWindow.show();
            return true;
        }
        if (id == R.id.rateApp){
            Updates.openPlayStore();
            return true;
        }
// All three tab groups are hidden first; a tab pick below then shows exactly one of them.
tabManager.tabChampionship.setVisibility(View.GONE);
        tabManager.tabSoccerTeam.setVisibility(View.GONE);
        tabManager.tabCups.setVisibility(View.GONE);
        // end of exception
        menuManage.setTemplate("");
        // Upgrade does not return: after opening the Play Store it goes on with a null site and
        // its own id, which ends in menuManage.setTemplate(id) and getSite(id) below.
        if (id == R.id.appUpgradeLeft) {

            Updates.openPlayStore();

        }
        // show championship tabs
        if(id == R.id.tabsChampionship){
           site = getString(R.string.rankingUrl);
           domain = "";
            tabManager.tabChampionship.setVisibility(View.VISIBLE);
            tabManager.tabSoccerTeam.setVisibility(View.GONE);
            tabManager.tabCups.setVisibility(View.GONE);
         // 9999 means "site chosen, load it directly", and it also keeps the later checks from
         // matching. For example, tabsChampionship gives the ranking URL with domain "", and the
         // chain below is skipped because the id is now 9999.
         id = 9999;
        }
        // show soccer team tabs
        if(id == R.id.tabsSoccerTeam){
            site = getString(R.string.resultsUrl);
            domain = "";
            tabManager.tabChampionship.setVisibility(View.GONE);
            tabManager.tabSoccerTeam.setVisibility(View.VISIBLE);
            tabManager.tabCups.setVisibility(View.GONE);
            id = 9999;
        }
        // show cup tabs
        if(id == R.id.tabsCups){
            site = getString(R.string.cupUrl);
            domain = "";
            tabManager.tabChampionship.setVisibility(View.GONE);
            tabManager.tabSoccerTeam.setVisibility(View.GONE);
            tabManager.tabCups.setVisibility(View.VISIBLE);
            id = 9999;
        }

        // An item whose id is 9991 ends the process.
        if (id == 9991) {
            System.exit(0);
        }

        // Scores stands alone, outside the else-if chain, and is the one pick before the chain
        // that sets a domain.
        if (id == R.id.scores) {
            site = getString(R.string.scoresUrl);
            domain = getString(R.string.scoresDomain);
            this.setTitle(getString(R.string.stringScores));
            id = 9999;
        }



        // Standings has no domain of its own, so its links are not limited to one; like scores it
        // is not part of the else-if chain that starts below.
        if (id == R.id.standings) {
            site = getString(R.string.standingsUrl);
            domain = "";
            this.setTitle(getString(R.string.stringStandings));
            id = 9999;
        }

        // Only one branch of this chain runs. The final branch clears domain only when nothing so
        // far has set a site, so ids that menuManage handles load with an empty domain.
        if (id == R.id.ranking) {
            site = getString(R.string.rankingUrl);
            domain = getString(R.string.rankingDomain);
            this.setTitle(getString(R.string.stringRanking));
            id = 9999;

        } else if (id == R.id.calendar) {
            site = getString(R.string.calendarUrl);
            // Calendar puts the current template into the "null" string state before its page
            // loads.
            menuManage.SetCurrentTemplate("null");
            domain = getString(R.string.calendarDomain);
            this.setTitle(getString(R.string.stringCalendar));
            id = 9999;

        } else if (id == R.id.results) {
            site = getString(R.string.resultsUrl);
            domain = getString(R.string.resultsDomain);
            this.setTitle(getString(R.string.stringResults));
            id = 9999;

        } else if (id == R.id.team) {
            site = getString(R.string.teamsUrl);
            viewMode = getString(R.string.teamViewMode);
            domain = getString(R.string.teamsDomain);
            this.setTitle(getString(R.string.stringTeams));
            id = 9999;

        } else if (id == R.id.vote) {
            site = getString(R.string.voteUrl);
            domain = getString(R.string.voteDomain);
            this.setTitle(getString(R.string.stringVote));
            id = 9999;


        } else if (id == R.id.video) {
            site = getString(R.string.videoUrl);
            viewMode = getString(R.string.videoViewMode);
            domain = getString(R.string.videoDomain);
            this.setTitle(getString(R.string.stringVideo));
            // Video is the only pick that puts back a named template after the reset to "" above.
            menuManage.setTemplate("template2");
            id = 9999;
        } else if (id == R.id.champions) {
            // Champions switches the WebView to a Chrome user agent before its URL loads, and that
            // agent stays for later pages.
            webViewManager.setChromeAgent(webView);
            site = getString(R.string.championsUrl);
            domain = getString(R.string.championsDomain);
            this.setTitle(getString(R.string.stringChampions));
            id = 9999;


        } else if (id == R.id.nextMatch) {
            site = getString(R.string.prossimaUrl);
            domain = getString(R.string.prossimaDomain);
            System.out.println(site);
            this.setTitle(getString(R.string.stringProssima));
            id = 9999;

        }else if (site == null) {
            domain = "";
        }

        try {


            // Team and video take their view mode from resources. If it is anything but "webview",
            // it names the list template that AsTask fills the list with.
            if (viewMode.equals("webview")) {
                // The list adapter is cleared so that only the WebView shows content; SetDomain
                // gets 9999 for direct loads or the raw item id otherwise.
                listView.setAdapter(null);
                menuManage.SetDomain(id);
                menuManage.uncheckItems();
                item.setChecked(true);
                // With the 9999 sentinel the chosen URL loads as is; any other id takes its
                // template, title and URL from menuManage by item id.
                if (id == 9999) {
                    webView.loadUrl(site);
                } else {
                    menuManage.setTemplate(id);

                    // set title in fragment base on id
                    setTitle(menuManage.getString(id));

                    if (viewMode.equals("webview")) {
                        webView.loadUrl(menuManage.getSite(id));
                    }
                }

            } else {
                new AsyncParser().Skeleton(site, viewMode, "select");
            }
            // The spinner is hidden as soon as loading starts or the parser is started, not when
            // the page has finished.
            ProgressManager.hideProgress();

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the template goes back to the "null" state and the spinner is hidden,
            // and the drawer is still closed below.
            menuManage.SetCurrentTemplate("null");
            ProgressManager.hideProgress();
        }

        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected drawer entry.
        return true;
    }


}
