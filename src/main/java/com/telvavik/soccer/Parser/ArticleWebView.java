/*
 * Produces cleaned-up HTML for showing an article page. Each method either fetches a URL with
 * Jsoup or parses HTML it is given, deletes every element matched by a fixed set of CSS selectors,
 * and returns the remaining document as one HTML string. Every call stores its page in the shared
 * doc field, replacing what the previous call left there. Any failure returns an empty string
 * instead of throwing.
 */
package com.telvavik.soccer.Parser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleWebView {
    /**
     * Holds the page of the most recent call. It is only read within that same call, so
     * overwriting it between calls does no harm to later results.
     */
    private Document doc;

    public String template4(String url) {
        String bodyHtml = "";

        try {
            // Jsoup.connect fetches the URL over the network and blocks until the page arrives.
            doc = Jsoup.connect(url).get();
            //Remove Header
            doc.select(".header").remove();
            doc.select(".footer").remove();
            doc.select(".spklw-widget").remove();
            doc.select(".icons").remove();
            doc.select(".adv_margin").remove();
            doc.select(".list").remove();

            // outerHtml serialises the whole document, head included, so the page's styles and
            // scripts stay in the returned string.
            bodyHtml = doc.outerHtml();
        }
        catch (Exception e) {
            bodyHtml = "";
        }


        return bodyHtml;

    }

    //Calciomercato
    public String template1(String url) {
      String bodyHtml = "";
        try {
            doc = Jsoup.connect(url).get();

            //Remove Header
            doc.select(".header").remove();
            doc.select(".socialIcons").remove();
            doc.select(".cookie-law").remove();
            doc.select(".pageContentTitle").remove();
            doc.select(".pageTitle").remove();
            doc.select(".box_banner_center").remove();
            doc.select("a[data-rel=internal]").remove();
            doc.select("#page_footer").remove();
            // Links are neutralised in two steps: every href is dropped, then each remaining
            // anchor gets a '#' target. Tapping a link then stays on the page instead of leaving
            // the article.
            doc.select("a").removeAttr("href");

            doc.select("a").attr("href", "#");
            bodyHtml = doc.outerHtml();
        }
        catch (Exception e) {
            bodyHtml = "";
        }
        return bodyHtml;
    }

    public String template8(String html) {
        String bodyHtml = "";

        try {
            // The page's own HTML is parsed, so no network fetch happens here.
            doc = Jsoup.parse(html);

            //Remove banners and page parts
            doc.select("#werbung_superbanner").remove();
            doc.select("#navibalken").remove();
            doc.select(".page_wrapper").remove();
            doc.select("#schnellsuche-platz").remove();
            doc.select(".table-footer").remove();
            doc.select("#spielervergleichImProfil").remove();
            doc.select(".relevante-news-auflistung").remove();
            doc.select(".vergl-sp").remove();
            doc.select(".beliebtheit-vote-spieler").remove();

            bodyHtml = doc.outerHtml();
        }
        catch (Exception e) {
            bodyHtml = "";
        }

        return bodyHtml;
    }
}
