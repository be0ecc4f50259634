/*
 * Downloads and parses a list page in the background, then fills the main list or web view with
 * the result. Each run takes three strings: the page URL, a template name that picks which
 * ListParser or WebParser method reads the page, and an action, where "select" starts a fresh list
 * and "update" adds to the current one. onPostExecute picks an adapter from the parser's current
 * template, or, on an update, refreshes the shared big-item adapter and starts image downloads.
 */
package com.telvavik.soccer;

import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.ListView;

import com.telvavik.soccer.Adapter.ArrayItemBig;
import com.telvavik.soccer.Adapter.ItemBig;
import com.telvavik.soccer.Adapter.ItemLittle;
import com.telvavik.soccer.Adapter.ListAdapterWebView;
import com.telvavik.soccer.Parser.ListParser;
import com.telvavik.soccer.Parser.WebParser;
import com.telvavik.soccer.Utility.AsyncDownloader;
import com.telvavik.soccer.Utility.CustomHttp;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AsTask extends AsyncTask<String,Void,String> {
    WebView webView;
    ListView listView;
    String html;
    /**
     * Stays "select" until doInBackground reads strings[2], and onPostExecute branches on it.
     */
    String taskAction = "select";

    List<String> htmlArray = new ArrayList<String>();
    /**
     * These are static, so the adapters built by a select run stay reachable for later runs, such
     * as the update path that uses arrayItemBig.
     */
    public static ListAdapterWebView itemsWebView;
    public static ArrayItemBig arrayItemBig;
    public static ItemBig itemBig;
    ListParser listParser = new ListParser();
    WebParser webParser = new WebParser();

    public AsTask(ListView listView, WebView webView)
    {
        this.listView = listView;
        this.webView = webView;
    }


    @Override
    protected String doInBackground(String... strings) {
        // A call with fewer than three strings throws here, outside the try block.
        taskAction = strings[2];
        try {
            if (taskAction.equals("select")) {
                // Only a select clears the parser; an update skips the reset, so whatever the
                // parser already holds is kept.
                listParser.reset();
            }

            listParser.setDomain(listParser.getDomainFromString(strings[0]));

            if(strings[1].equals("template1"))
            {
                Document doc = Jsoup.connect(strings[0]).get();
                listParser.SetCurrentTemplate(1);
                // Only template1 returns page HTML; every other branch falls through to the
                // "error" return, even when parsing succeeded.
                return webParser.template1(doc).outerHtml();
            }

            if(strings[1].equals("template4"))
            {
                Document doc = Jsoup.connect(strings[0]).get();
                listParser.template4(doc);
                System.out.println("Executed");
            }

            if(strings[1].equals("template8"))
            {
                Document doc = Jsoup.connect(strings[0]).get();
                listParser.template8(doc);
            }

            if(strings[1].equals("template9"))
            {
                // The static page counter rises before each request, so from 0 the first call asks
                // for pageNumber=1 and the next for 2. strings[0] is not used here; the address
                // comes from a string resource.
                ListParser.jsonOffset+=1;
                String body = "siteSearchFormBean.orderBy=data_desc&siteSearchFormBean.tipoRicerca=&siteSearchFormBean.giornoInizio=30&siteSearchFormBean.meseInizio=7&siteSearchFormBean.annoInizio=2017&siteSearchFormBean.giornoFine=30&siteSearchFormBean.meseFine=7&siteSearchFormBean.annoFine=2017&siteSearchFormBean.queryMode=simpleall&siteSearchFormBean.typeDataSearch=&siteSearchFormBean.author=&siteSearchFormBean.query=inter&pageNumber="+ListParser.jsonOffset+"&minSize=1&maxSize=10";
                Document doc = Jsoup.parse(CustomHttp.customHttp.GetContent(MainActivity.activity.getString(R.string.videoGazzetta)+"&x=",body,"GET"));
                listParser.template9(doc);
            }

            if(strings[1].equals("template10"))
            {
                Document doc = Jsoup.connect(strings[0]).get();
                listParser.template10(doc);
            }

            if(strings[1].equals("template11"))
            {
                Document doc = Jsoup.connect(strings[0]).get();
                listParser.template11(doc);
            }

        }
        catch (Exception e)
        {
            // Network or parse failures are printed and also end in the "error" return.
            e.printStackTrace();
        }

        return "error";
    }

    @Override
    protected void onPostExecute(String s) {
        // onPostExecute runs on the main thread, so the adapters are set here rather than in
        // doInBackground.
        if (taskAction.equals("select")) {
            listParser.HideLoading();
            try {
                int currentTemplate = listParser.getCurrentTemplate();
                // Pick the list presentation that matches the parsed template
                String typeList = "itemWebViewLittle";
                // Example: a current template of 9 gives typeList "itemBig" and an ArrayItemBig
                // adapter, while 4 or any other unlisted number takes the default
                // "itemWebViewLittle".
                switch (currentTemplate)
                {
                    default: typeList = "itemWebViewLittle";
                    break;

                    case 1: typeList = "webView";
                    break;

                    case 10: typeList = "itemLittle";
                    break;

                    case 9: typeList = "itemBig";
                    break;
                }
                if (typeList.equals("itemWebViewLittle"))
                {
                    itemsWebView = new ListAdapterWebView(MainActivity.activity, listParser);
                    // The adapters go to MainActivity.listView, not to the listView passed to the
                    // constructor.
                    MainActivity.listView.setAdapter(itemsWebView);
                }
                if (typeList.equals("itemBig")) {
                    arrayItemBig = new ArrayItemBig(MainActivity.activity, R.layout.itemviewbig, listParser);
                    MainActivity.listView.setAdapter(arrayItemBig);
                }

                if(typeList.equals("itemLittle"))
                {
                    MainActivity.listView.setAdapter(new ItemLittle(MainActivity.activity, listParser));
                }

                if(typeList.equals("webView"))
                {
                    // s is the HTML returned for template1, loaded as it is (a "#" or "%" in it is
                    // no URL syntax); any other template leaves it as "error", which is never loaded.
                    webView.loadDataWithBaseURL(null, s, "text/html; charset=iso-8859-1", "ISO-8859-1", null);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        if (taskAction.equals("update"))
        {
            // The update path needs the arrayItemBig set by an earlier select with template 9, and
            // it refreshes that adapter after this run has parsed.
            AsyncDownloader asyncDownloader = new AsyncDownloader();
            asyncDownloader.execute("images");
            arrayItemBig.notifyDataSetChanged();
        }
    }
}
