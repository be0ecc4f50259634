/*
 * Turns scraped list pages into parallel item lists that the app reads by position. texts, urls,
 * bitmaps, bitmapUrls and options are static, so every caller sees the same lists, while
 * htmlArray, itemRows and currentTemplate belong to the instance returned by getInstance. Each
 * templateN method takes an already parsed Document, records which layout it used, fills the lists
 * for that layout and returns the same Document, often after removing or restyling parts of it.
 * template8 and template9 do not call reset, so they add to whatever the lists already hold, and
 * template9 uses parseStart to carry on from its previous page. For the JSON-backed list,
 * template1 sets the first page URL and increaseUrl moves its offset forward.
 */
package com.telvavik.soccer.Parser;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ListParser {
    /**
     * Eagerly created shared instance handed out by getInstance. The static lists are shared no
     * matter which instance fills them.
     */
    private static ListParser ourInstance = new ListParser();
    public static List<String> images = new ArrayList<String>();
    public static List<String> urls = new ArrayList();
    public static List<String> texts = new ArrayList<String>();
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> bitmapUrls = new ArrayList<String>(); //Array of bitmaps urls
    public static List<String> options = new ArrayList<String>(); //List of item options
    /**
     * Index at which template9 writes its next batch. After each call it points at that batch's
     * trailing 'moreVideo' marker.
     */
    public static int parseStart = 0;
    public static String jsonString = "";
    /**
     * Offset placed in jsonUrl. reset and template1 set it to zero, and increaseUrl advances it.
     */
    public static int jsonOffset = 0;
    public static String jsonUrl = null;
    public static int itemStart = 0;
    /**
     * Step added to jsonOffset by each increaseUrl call. It stays zero until template1 sets it, so
     * increaseUrl leaves the offset unchanged before then.
     */
    public static int increaseJsonUnit = 0;


    private List<String> htmlArray = new ArrayList<String>();
    private List<String> links_array = new ArrayList<String>();
    private String domain = null;

    private Document doc;
    //The rows of every subblock(or template)
    private Integer itemRows = 0;

    public static ListParser getInstance() {
        return ourInstance;
    }

    private Integer currentTemplate = 4; //Saves the current list template

    /**
     * Replaces the lists and htmlArray with new empty ones. Options, jsonUrl and jsonString keep
     * their contents.
     */
    public void reset() {
        htmlArray = new ArrayList<>();
        images = new ArrayList<>(); //List of images url
        urls = new ArrayList(); //Urls
        texts = new ArrayList<>(); //List of texts
        bitmaps = new ArrayList<>(); //List of bitmaps
        bitmapUrls = new ArrayList<>(); //Array of bitmaps urls
        // The counters go back to zero as well, so template9 starts again at index 0 and the JSON
        // paging restarts from the first page.
        itemStart = 0;
        jsonOffset = 0;
        increaseJsonUnit = 0;
        parseStart = 0;
    }


    //Fcinternews
    public Document template4(Document currdoc) {
        this.reset();

        currentTemplate = 4;

        // The whole page is lower-cased first. The search for the listimg declaration therefore
        // matches any capitalisation, and the image names taken from it come out lower-case too.
        String html = currdoc.outerHtml().toLowerCase();
        int listImgIndex = html.indexOf("var listimg");
        System.out.println("Start:" + listImgIndex);
        // The text from the declaration up to its closing script tag is reshaped so that each
        // inner pair becomes one ';'-separated piece. For example, ' = [["a","b"],["c","d"]];'
        // becomes the pieces ' = ["a","b"]' and '["c","d"]'.
        String listimg = html.substring(listImgIndex, html.length());
        int end = listimg.indexOf("</script>");
        listimg = listimg.substring(0, end);
        listimg = listimg.replace("var listimg", "");
        listimg = listimg.replace("[[", "[");
        listimg = listimg.replace("]]", "]");
        listimg = listimg.replace("],[", "];[");

        String[] split = listimg.split(";");
        // Section blocks are relabelled as list items so the loop below emits them as rows too. A
        // row without a list-immagine div gets an empty id and takes the else branch, giving its
        // text alone.
        currdoc.select(".sezioni").attr("class", "list-item reduce");

        int index = 0;
        String id = "";
        String url = "";
        String imgTag = "";
        for (Element li : currdoc.select(".list-item")) {
            // The image div id is 'appimg' followed by the item id. That id is matched against the
            // first, quoted entry of each listimg piece.
            id = li.select("div[class=list-immagine]").attr("id").replace("appimg", "");
            if(!id.equals("")) {
                String idPrefix = id.substring(0,2);
                String urlSection = li.select("a").attr("href");
                url = "<a href='" + urlSection + "'></a>";
                imgTag = "";

                for (int i = 0; i < split.length; i++) {
                    String[] keyvalue = split[i].split(",");
                    String key = keyvalue[0];

                    // The quotes are part of the test so that a short id does not match a longer
                    // one containing it. For example, id 12 does not match "123". If several
                    // pieces match, the last one wins.
                    if (key.contains("\"" + id + "\"")) {
                        keyvalue[1] = keyvalue[1].replace("\"", "");
                        keyvalue[1] = keyvalue[1].replace("]", "");
                        // The thumbnail path uses the file name's first two characters as a
                        // subfolder. For example, file ab12.jpg is looked up under
                        // thumb2/ab/ab12.jpg.
                        String imgUrl = "https://net-storage.tccstatic.com/storage/fcinternews.it/img_notizie/thumb2/" + keyvalue[1].substring(0,2) + "/" + keyvalue[1];
                        System.out.println("split:" + imgUrl);
                        imgTag = "<img src='" + imgUrl + "' style='float:left;margin-bottom:10px;'>";
                    }
                }
            }
            else {
                url = "";
                imgTag = "";
            }


            System.out.println("id:" + id);
            // Each row becomes one paragraph: an empty anchor carrying the item link, the optional
            // thumbnail, then the row's text.
            String pTag = "<p>" + url + imgTag + li.text() + "</p>";
            // Rows go into htmlArray only. The other lists stay as reset left them.
            htmlArray.add(index, pTag);
            System.out.println("Outer" + index + ":" + li.outerHtml());
            index++;
        }


        return currdoc;
    }

    //Calciomercato
    public Document template1(Document currdoc) {
        this.reset();


        currentTemplate = 1;

        for (Element container : currdoc.select(".newsRow")) {
        }

        //Reset the offset and build the json url
        jsonOffset = 0;
        // The list comes from a paged JSON endpoint. Offset 0 asks for the first page, and each
        // increaseUrl call moves on by increaseJsonUnit, giving offsets 0, 15, 30 and so on.
        jsonUrl = "http://m.calciomercato.com/operation/getArticles?offset=" + jsonOffset +
                "&exclude=&withCommentCount=1&v=3&os=msite&category_id=6";
        //Set the number of items to increase

        increaseJsonUnit = 15;
        return currdoc;
    }

    public Document template8(Document currdoc) {
        currentTemplate = 8;

        // Each table row is one player. A row missing any expected cell throws inside the try and
        // is skipped before index advances, so every list stays aligned and holds complete rows
        // only.
        Elements rows = currdoc.select("table[class=items] > tbody > tr");
        int index = 0;

        for (Element tr : rows) {

            try {

                //Remove the season links
                String aSrc = tr.select(".hide-for-small > a").attr("href");
                // A link whose href carries saison_id is removed from the row by matching that
                // exact href.
                if (aSrc.contains("saison_id")) {
                    tr.select("a[href=" + aSrc + "]").remove();

                }

                tr.select(".rn_number").remove();

                // first() returns null when the row has no .hauptlink, and the text call then
                // throws, which drops the row.
                Element tmark = tr.select(".hauptlink").first();
                System.out.println("tmark:" + tmark.text());
                //The text used on bitmap
                String txt = tmark.text() + "\n";

                String urlList = tr.select(".hide-for-small > a").attr("href");
                System.out.println("urlList:" + urlList);

                String html = "<img src='" + tr.select(".bilderrahmen-fixed").attr("src") + "' style='float:right;'>" + "<h4><a style='text-decoration:none;' href='" + urlList + "'>" + tmark.text() + "</a></h4>";
                String bitmapUrl = tr.select(".bilderrahmen-fixed").attr("src");

                //Ruolo
                tr.select(".inline-table tr").first().remove(); //Drop the first row, the role is in the second
                Element ruolo = tr.select(".inline-table tr").first();
                html += "<p><span style='color:blue'>Ruolo :</span> " + ruolo.text() + "</p>";
                txt += "Ruolo : " + ruolo.text() + "\n";

                //Data di nascita
                tr.select(".zentriert").first().remove();
                // The first centred cell was just dropped, so this reads the next one as the
                // birthday. The nationality step repeats the pattern, so it reads the cell after
                // that.
                Element birthday = tr.select(".zentriert").first();
                html += "<p><span style='color:blue'>Data di nascita :</span> " + birthday.text() + "</p>";
                txt += "Data di nascita : " + birthday.text() + "\n";

                //Nazionalit\u00e0
                tr.select(".zentriert").first().remove();
                Element nationality = tr.select(".zentriert").first();
                // The nationality entry shows the cell's own markup, flag image included, followed
                // by that image's title text.
                String natTitle = tr.select(".zentriert > img").first().attr("title");
                txt += "Nazionalit\u00e0 : " + nationality.text() + "\n";
                html += "<p><span style='color:blue'>Nazionalit\u00e0 :</span> " + nationality.outerHtml() + " - " + natTitle + "</p>";

                //Valore di mercato
                Element valuemarket = tr.select(".rechts").first();
                // Only the first right-aligned cell in the row is used as the market value.
                txt += "Valore mercato : " + valuemarket.text() + "\n";
                html += "<p><span style='color:blue'>Valore di mercato :</span> " + valuemarket.outerHtml() + "</p>";

                // A null placeholder keeps bitmaps at the same index and length as texts; the image
                // URL is kept only for a row that parsed whole.
                bitmapUrls.add(index, bitmapUrl);
                bitmaps.add(index, null);
                texts.add(index, txt);
                htmlArray.add(index, html);
                index++;
            } catch (Exception e) {
            }

        }
        // itemRows counts only the rows this call added.
        this.itemRows = index;

        return currdoc;
    }


    public Document template9(Document currdoc) {
        currentTemplate = 9;

        Elements ol = currdoc.select(".u025");

        // On a follow-up page, parseStart points at the previous 'moreVideo' marker, so one is
        // added and the new batch begins after it. For example, a first page of 10 videos leaves
        // the marker at 10, and the next page starts at 11.
        int index = parseStart;

        //Add +1 Item when not start
        if (parseStart != 0) {
            index++;
            parseStart = index;
        }
        index = parseStart;

        System.out.println("Partenza:" + index);

        for (Element div : ol) {

            // With these blocks gone, attr reads the first img and a left in the block.
            div.select(".u024-article-image-column").remove();
            div.select(".titoli").remove();

            String image = div.select("img").attr("data-original");
            String alt = div.select("img").attr("alt");
            String href = div.select("a").attr("href");

            //Aggiungi immagine
            bitmapUrls.add(index, image);
            //Aggiungi nulla
            bitmaps.add(index, null);

            //Aggiungi titolo

            texts.add(index, alt);

            //Aggiungi url
            urls.add(index, href);

            index++;

        }

        // A final row with text 'moreVideo' and a null url and image is appended as a marker.
        // itemRows is set to the marker's index, so it counts every row before the marker but not
        // the marker itself.
        bitmapUrls.add(index, null);
        bitmaps.add(index, null);
        texts.add(index, "moreVideo");
        urls.add(index, null);
        itemRows = index;

        parseStart = index;
        System.out.println("Fine:" + itemRows);

        return currdoc;
    }

    public Document template10(Document currdoc) {
        this.reset();//azzera array
        currentTemplate = 10;

               //Remove iframe banner and more stuff
        currdoc.select("iframe").remove();
        currdoc.select("header").remove();
        currdoc.select("#oas_Position1").remove();
        currdoc.select("#oas_Top").remove();
        currdoc.select(".video-bar").remove();
        currdoc.select(".adv-pushbar-box").remove();
        currdoc.select(".side-menu-nav").remove();
        currdoc.select(".vertical-divider").remove();
        currdoc.select(".category-header").remove();
        currdoc.select(".MXXX-central-articles-main-column").remove();

        //Hide the tables
        currdoc.select("div[class='CMSsport-Classifiche risultati']").attr("style", "display:none");
        currdoc.select("div[class='CMSsport-Classifiche classifiche-calcio CMSsport-Classifiche-4-sec']").attr("style", "display:none");
        currdoc.select("div[class='CMSsport-Classifiche rosaTeam']").attr("style", "display:none");
        currdoc.select("section[class='footer']").remove();

        currdoc.select("body").attr("style","background:black;padding:0px;margin:0px;");
        currdoc.select(".main-container").attr("style","background:black;margin-bottom:0px;margin-top:0px;padding-top:0px;padding-bottom:0px;height:300px;");
        currdoc.select("div[class='section-list statisticheSquadra']").attr("style","");




        // Row 0 holds the whole cleaned page as HTML with option 'webview'. The result lines then
        // follow from row 1 with empty options.
        texts.add(0, currdoc.outerHtml());
        options.add(0, "webview");
        urls.add(0, "");
        bitmaps.add(0, null);

        int i = 1;
        System.out.println("Aggiungo : " );
        for (Element li : currdoc.select(".risultati > ul > li")) {
            texts.add(i, li.text());
            urls.add(i, "");
            bitmaps.add(i, null);
            options.add(i, "");
            System.out.println("Aggiungo : " + li.text() );

            i++;
        }

        // Row 0 counts too: with 5 results i ends at 6, giving itemRows 6.
        itemRows = i;
        return currdoc;
    }

    public Document template11(Document document) {
        String html = "";
        this.reset();
        currentTemplate = 11;

        // Only the #block_serie_a element is kept, with a style block appended to pad table rows.
        // It becomes the single htmlArray entry.
        html = document.select("#block_serie_a").outerHtml() + "<style>tr{ padding-bottom: 20px;padding-top : 20px;text-align:left;}</style>";

        htmlArray.add(0, html);

        return document;
    }

    public String getUrl(int index) {
        return links_array.get(index);
    }

    public List getHtmlArray() {
        return htmlArray;
    }


    //Take different domains from different websites
    public  String getDomainFromString(String url) {

        String tmpString = "";
        int index = url.indexOf("//");

        tmpString = url.substring(0, index + 2);
        System.out.println("Prefix:" + tmpString);
        url = url.substring(index + 2, url.length());
        System.out.println("TmpString:" + tmpString);
        index = url.indexOf("/");
        // A URL with no path after the host gives the whole host.
        tmpString = tmpString + (index == -1 ? url : url.substring(0, index));
        System.out.println("Url:" + tmpString);



        return tmpString;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }


    public Integer getCurrentTemplate() {
        return currentTemplate;
    }

    public List getImages() {
        return images;
    }

    public List getUrls() {
        return urls;
    }

    /**
     * Returns the shared static list itself, so any change a caller makes is seen everywhere.
     */
    public List getTexts() {
        return texts;
    }

    public Integer getItemRows() {
        return itemRows;
    }

    public List getBitmaps() {
        return bitmaps;
    }

    public void updateItems() {
        // Sets itemRows from texts, so every row counts, a 'moreVideo' marker included.
        itemRows = texts.size();
    }

    public static void increaseUrl() {
        // Each call moves forward one page. With a step of 15 after template1's 0, the offsets run
        // 15, 30, 45.
        jsonOffset += increaseJsonUnit;
        jsonUrl = "http://m.calciomercato.com/operation/getArticles?offset=" + jsonOffset +
                "&exclude=&withCommentCount=1&v=3&os=msite&category_id=6";
        System.out.println("URLPARSING:" + jsonUrl);
    }

    public void SetCurrentTemplate(int template) {
        currentTemplate = template;
    }

    public static void ShowLoading() {
    }

    public static void HideLoading() {
    }

    public Document absoluteLinks(Document doc) {
        return doc;
    }
}
