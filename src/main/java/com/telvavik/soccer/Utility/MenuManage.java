/*
 * Builds the navigation drawer. It hides entries whose string resources are empty and adds a
 * "News" submenu whose item ids index parallel resource arrays. The getters then turn a chosen id
 * into a site, template or name. Set must be called first, and Create must be called before
 * uncheckItems.
 */
package com.telvavik.soccer.Utility;

import android.app.Activity;
import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.R;

public class MenuManage {

    /**
     * Parallel arrays filled by GetItems: index i in each describes the News item with id i.
     */
    String []names, sites, templates, endmenu;
    String []domains;

    Activity activity;


    /**
     * Static so that Updates.check can show and retitle the upgrade item after the drawer is
     * built.
     */
    public static MenuItem leftUpgradeItem;
    NavigationView navigationView;
    SubMenu topChannelMenu;

    // Workspace Variables
    public static String currentTemplate ="";
    String currentUrl = "";
    String template = "";
    /**
     * Index into domains and sites; the value 9999 selects the stored URL or the argument instead.
     */
    int indexDomain = 0;


    public void Set(Activity activity)   {
        this.activity = activity;
    }

    /**
     * Each check can only hide an item. Results, vote, video and champions each have two
     * controlling strings, and either one being empty hides the entry.
     */
    public void checkEmptyLeftItems()   {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();

        if (activity.getString(R.string.championsUrl).equals(""))  {
            nav_Menu.findItem(R.id.champions).setVisible(false);
        }

        if (activity.getString(R.string.resultsUrl).equals(""))  {
            nav_Menu.findItem(R.id.results).setVisible(false);
        }

        if (activity.getString(R.string.videoUrl).equals(""))  {
            nav_Menu.findItem(R.id.video).setVisible(false);
        }

        if (activity.getString(R.string.voteUrl).equals(""))  {
            nav_Menu.findItem(R.id.vote).setVisible(false);
        }

        if (activity.getString(R.string.stringProssima).equals(""))  {
            nav_Menu.findItem(R.id.nextMatch).setVisible(false);
        }
        if (activity.getString(R.string.scoresUrl).equals(""))  {
            nav_Menu.findItem(R.id.scores).setVisible(false);
        }

        if (activity.getString(R.string.standingsUrl).equals(""))  {
            nav_Menu.findItem(R.id.standings).setVisible(false);
        }


        if (activity.getString(R.string.stringTabsChampionship).equals(""))  {
            nav_Menu.findItem(R.id.tabsChampionship).setVisible(false);
        }
        if (activity.getString(R.string.stringTabsSoccerTeam).equals(""))  {
            nav_Menu.findItem(R.id.tabsSoccerTeam).setVisible(false);
        }

        if (activity.getString(R.string.stringTabsCups).equals(""))  {
            nav_Menu.findItem(R.id.tabsCups).setVisible(false);
        }
        if (activity.getString(R.string.stringRanking).equals(""))  {
            nav_Menu.findItem(R.id.ranking).setVisible(false);
        }
        if (activity.getString(R.string.stringTeams).equals(""))  {
            nav_Menu.findItem(R.id.team).setVisible(false);
        }

        if (activity.getString(R.string.stringResults).equals(""))  {
            nav_Menu.findItem(R.id.results).setVisible(false);
        }

        if (activity.getString(R.string.stringCalendar).equals(""))  {
            nav_Menu.findItem(R.id.calendar).setVisible(false);
        }


        if (activity.getString(R.string.stringVote).equals(""))  {
            nav_Menu.findItem(R.id.vote).setVisible(false);
        }
        if (activity.getString(R.string.stringVideo).equals(""))  {
            nav_Menu.findItem(R.id.video).setVisible(false);
        }

        if (activity.getString(R.string.stringChampions).equals(""))  {
            nav_Menu.findItem(R.id.champions).setVisible(false);
        }



        // Upgrade and share items
        MenuItem upgradeItem = nav_Menu.findItem(R.id.appUpgradeLeft) ;
        MenuItem shareItem = nav_Menu.findItem(R.id.shareLeft) ;
        leftUpgradeItem = upgradeItem;

        // Country
        String country = MainActivity.context.getString(R.string.country);
        if (country.equals("Italy")) {
            upgradeItem.setTitle("Aggiorna APP");
            shareItem.setTitle(R.string.italyItemShareString);
        }
        if (country.equals("Spain")) {
            shareItem.setTitle(R.string.spainShareString);
        }



        // The upgrade item starts hidden, and Updates.check shows it when the server reports a
        // newer version.
        upgradeItem.setVisible(false);


    }


    /**
     * Needs Create to have run, since navigationView and topChannelMenu are set only there; the
     * first loop clears top-level items and the second clears the News entries.
     */
    public void uncheckItems()  {

        for (int i = 0; i < navigationView.getMenu().size(); i++)
            navigationView.getMenu().getItem(i).setChecked(false);


       for (int i = 0; i < topChannelMenu.size(); i++)
            topChannelMenu.getItem(i).setChecked(false);

    }


    /**
     * Looks up the drawer view and adds the "News" submenu before filling it, so the activity from
     * Set must already be stored.
     */
    public void Create() {

        adsLeftFragment();

        navigationView = activity.findViewById(R.id.nav_view);
        topChannelMenu = navigationView.getMenu().addSubMenu("News");
        GetItems(topChannelMenu);
    }

    public void  GetItems(SubMenu menu)  {
        // getting Menu from resources.
            Resources res = activity.getResources();
            names = res.getStringArray(R.array.names);
            sites = res.getStringArray(R.array.sites);
            templates = res.getStringArray(R.array.templates);
            domains = res.getStringArray(R.array.domains);

            for (int i=0;i<this.names.length;i++) {
                // Each item's id equals its array index, so a selected id goes straight into
                // getSite, getTemplate or getString; sites and templates must be at least as long
                // as names.
                MenuItem item = menu.add(0, i, 0, this.names[i]);

            item.setIcon(R.drawable.news);
        }

        // End of the menu
        // getting Menu from resources.
        endmenu = res.getStringArray(R.array.endmenu);
        endmenu[0].equals("");

        // Id 9991 keeps Exit apart from News ids 0 to names.length-1 while names has fewer than
        // 9991 entries.
        MenuItem itemExit = menu.add(0, 9991, 0, "Exit");
        itemExit.setIcon(R.drawable.exit);
    }

    // Get URL for dynamic site based on item id

    public String getSite(int id)   {
        return this.sites[id];
    }
    public String getTemplate(int id)   {
        return this.templates[id];
    }
    /**
     * An out-of-range id, or a call before GetItems, falls back to an empty template.
     */
    public void setTemplate(int id)   {
        try {
            currentTemplate = this.templates[id];
        }catch (Exception e)   {
            currentTemplate = "";
        }
    }
    /**
     * Sets only the static currentTemplate and returns "".
     */
    public String setTemplate(String template)   {
        currentTemplate = template ;

        return "";
    }
    public String getString(int id) {
        return this.names[id];
    }
    /**
     * With the default index 0 this returns the first domain; after SetDomain(9999) it returns the
     * url argument unchanged.
     */
    public  String GetDomain(String url) {
        return (indexDomain != 9999 ? domains[indexDomain] : url);
    }
    public  void setCurrentUrl(String url)  {
        currentUrl = url;
    }
    /**
     * Works like GetDomain: index 9999 returns the URL saved by setCurrentUrl, and any other index
     * returns that entry of sites.
     */
    public  String getCurrentUrl() {
        return (indexDomain != 9999 ?  getSite(indexDomain) : currentUrl);
    }
    /**
     * Separate from the static currentTemplate; only this setter and GetCurrentTemplate use this
     * field.
     */
    public  void SetCurrentTemplate(String tmp)  {
        template = tmp ;
    }
    public  String GetCurrentTemplate()  {
        return template;
    }
    public void SetDomain(int id) {
        this.indexDomain = id;
    }

    public void adsLeftFragment()   {
    }


}
