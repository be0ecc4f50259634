/*
 * Rewrites a parsed article page in place for display. Each link's href becomes absolute against
 * the document's base URI, the footer and advert margin blocks are removed, and the paging links
 * are restyled.
 */
package com.telvavik.soccer.Parser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebParser {

    public WebParser() {

    }

    public Document template1(Document doc) {
        System.out.println("Elaboro");
        for (Element e : doc.select("a[href]")) {
            e.attr("href", e.attr("abs:href"));
        }

        doc.select(".footer").remove();
        doc.select("div[class=adv_margin]").attr("style","height:0px;display:none;");
        doc.select(".adv_margin").remove();
        doc.select(".paging a").attr("style","color:black;width:300px !important;");

        return doc;
    }
}
