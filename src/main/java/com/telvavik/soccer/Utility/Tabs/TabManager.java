/*
 * Builds three scrollable tab bars from string-array resources and makes tab selection load a
 * matching URL into MainActivity's shared WebView. InitTabs must run first. It fills the static
 * arrays and TabLayout fields, styles and populates each bar, and then calls SetEvent. Each tab
 * carries its position as its tag. The listeners parse that tag back and switch on it to pick a
 * string resource holding the URL.
 */
package com.telvavik.soccer.Utility.Tabs;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.R;

public class TabManager {
static TabLayout tabNews;
static TabLayout tabSerieA;
static TabLayout tabChampion;
static TabLayout tabVideo;
static TabLayout tabEuropa;
/**
 * These three public fields are assigned only by InitTabs and stay null until it runs.
 */
public static   TabLayout tabChampionship;
public static   TabLayout tabSoccerTeam;
public static   TabLayout tabCups;

static String[] mNews;
static String[] mSerieA;
static String[] mChampion;
static String[] mVideo;
static String[] mEuropa;
static String[] mChampionship;
static String[] mSoccerTeam;
static String[] mCups;

static void TabsHide(){
}
/**
 * Dereferences the three public tab fields, so it needs InitTabs to have assigned them first. Only
 * onTabSelected does any work, so reselecting the current tab does not reload it.
 */
static  void SetEvent(){
    tabChampionship
            .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {

                    // The tag is the Integer set in AddTab. For example, the third tab has tag 2,
                    // which becomes "2" and then 2, so it loads the goleadorUrl string.
                    int id = Integer.parseInt(tab.getTag().toString());
                    // Ids without a case, such as 3 when the resource array has four entries, fall
                    // to default and load nothing.
                    switch (id){
                        case 0:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.rankingUrl));
                            break;
                        case 1:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.calendarUrl));

                            break;
                        case 2:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.goleadorUrl));
                            break;

                        default:
                            break;
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab)
                {

                }
            });
    tabSoccerTeam
            .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {


                    // This bar handles four ids, 0 to 3. It selects the results, teams, statistics
                    // and history URLs in that order.
                    int id = Integer.parseInt(tab.getTag().toString());
                    System.out.println("id : " + id);
                    switch (id){
                        case 0:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.resultsUrl));
                            break;
                        case 1:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.teamsUrl));

                            break;
                        case 2:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.statisticsUrl));
                            break;
                        case 3:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.historyUrl));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab)
                {

                }
            });
    tabCups
            .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {

                    // Tab positions 0, 1 and 2 map to the cup, europaleague and champions URLs.
                    int id = Integer.parseInt(tab.getTag().toString());
                    System.out.println("id : " + id);
                    switch (id){
                        case 0:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.cupUrl));
                            break;
                        case 1:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.europaleagueUrl));

                            break;
                        case 2:
                            MainActivity.webView.loadUrl(MainActivity.context.getString(R.string.championsUrl));
                            break;

                        default:
                            break;
                    }


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab)
                {

                }
            });
}
/**
 * The layout holding the three TabLayout ids must already be set on the activity, or findViewById
 * returns null and the calls below fail.
 */
public static void InitTabs(Activity activity){
   mChampionship = activity.getResources().getStringArray(R.array.tabs_championship);
   mSoccerTeam = activity.getResources().getStringArray(R.array.tabs_soccerteam);
   mCups = activity.getResources().getStringArray(R.array.tabs_cups);

   tabChampionship = activity.findViewById(R.id.tabsChampionship);
   tabSoccerTeam= activity.findViewById(R.id.tabsSoccerTeam);
   tabCups= activity.findViewById(R.id.tabsCups);

    // Gravity and mode are set before any tab is added.
    SetTab(tabChampionship);
    SetTab(tabSoccerTeam);
    SetTab(tabCups);
   AddTab(tabChampionship, mChampionship);
   AddTab(tabSoccerTeam, mSoccerTeam);
   AddTab(tabCups, mCups);
   // The listeners are attached last, after the tab fields are assigned and the tabs are added.
   SetEvent();
}
    static void AddTab(TabLayout tabLayout, String[] arrayTab) {

        // the tab index is stored as tag and read back in the listeners
        for (int i= 0;i<arrayTab.length; i++) {
            tabLayout.addTab(tabLayout
                    .newTab()
                    .setText(arrayTab[i])
                    .setTag(i)

            );
        }
    }
    /**
     * Scrollable mode keeps long label lists from being squeezed when they do not fit the screen
     * width.
     */
    static void SetTab(TabLayout tabLayout){
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
