/*
 * Tests the list screens built from served HTML and JSON pages. A drawer item,
 * AsyncParser.Skeleton or an adapter constructor starts a download through Host's server, and
 * Host.idle delivers its result. The test then reads MainActivity.listView's adapter and the
 * static ListParser fields texts, urls, bitmaps, bitmapUrls and jsonUrl. Those fields are shared,
 * so each assertion reads what the latest parse left there. Rows are built on demand with
 * row(position) and checked through their views and WebView shadows.
 */
package com.telvavik.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavik.soccer.Activity.ArticleActivity;
import com.telvavik.soccer.Activity.VideoActivity;
import com.telvavik.soccer.Adapter.ArrayItemBig;
import com.telvavik.soccer.Adapter.ItemBig;
import com.telvavik.soccer.Adapter.ItemLittle;
import com.telvavik.soccer.Adapter.ListAdapterWebView;
import com.telvavik.soccer.Parser.ListParser;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Lists that AsTask and AsyncDownloader make from served pages. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set in setUp from Host.startMain, so each test starts after the startup requests have been
     * answered.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        activity = Host.startMain();
    }

    /**
     * Builds one roster row in the markup the team parser reads: a number cell, an inline table
     * with image, name link and role, then age, birth date, nationality title and value cells.
     * Player n gets the image p<n>.png and the link /player/<n>.
     */
    static String player(int n) {
        return "<tr><td class='rn_number'>" + n + "</td><td><table class='inline-table'>"
                + "<tr><td><img class='bilderrahmen-fixed' src='http://img.example/p" + n + ".png'></td>"
                + "<td class='hauptlink hide-for-small'><a href='/player/" + n + "'>Player " + n + "</a></td></tr>"
                + "<tr><td>Portiere</td></tr></table></td><td class='zentriert'>" + n + "</td>"
                + "<td class='zentriert'>01/02/1990</td><td class='zentriert'><img title='Italia' src='x.png'></td>"
                + "<td class='rechts'>10 mln</td></tr>";
    }

    /**
     * Each title becomes a u025 div holding a link that ends in ?activity=video and an image whose
     * data-original and alt come from the title; MainActivityTest reuses this page.
     */
    static String videos(String... titles) {
        StringBuilder page = new StringBuilder("<html><body>");
        for (String title : titles) {
            page.append("<div class='u025'><a href='http://video.soccer-news.example/v/").append(title)
                    .append("?activity=video'><img data-original='http://img.example/").append(title)
                    .append(".png' alt='").append(title).append("'></a></div>");
        }
        return page.append("</body></html>").toString();
    }

    /**
     * Passing null as convertView makes the adapter inflate a new row on each call, so two calls
     * for one position give two different views.
     */
    View row(int position) {
        return MainActivity.listView.getAdapter().getView(position, null, MainActivity.listView);
    }

    @Test
    public void teamSectionListsTheRosterAndRowsOpenTheArticle() {
        // Player 3 has no value cell and the last row has no player cells; the test expects both
        // dropped, leaving players 1 and 2 and only their two image URLs.
        Host.serve("/team/roster/", "<html><body><table class='items'><tbody>" + player(1)
                + player(3).replace("<td class='rechts'>10 mln</td>", "") + player(2)
                + "<tr><td>no player here</td></tr></tbody></table></body></html>");
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.team));
        Host.idle();
        Adapter adapter = MainActivity.listView.getAdapter();
        assertTrue(adapter instanceof ListAdapterWebView);
        assertEquals(2, adapter.getCount());
        assertEquals(List.of("http://img.example/p1.png", "http://img.example/p2.png"), ListParser.bitmapUrls);
        // Row 1 is player 2; its WebView gets the row HTML through loadDataWithBaseURL, and the
        // test looks for name, role, birth date, nationality and value in it.
        String html = shadowOf((WebView) row(1).findViewById(R.id.listWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Player 2") && html.contains("Portiere") && html.contains("01/02/1990")
                && html.contains("Italia") && html.contains("10 mln"));

        WebView rowWeb = row(0).findViewById(R.id.listWebView);
        // An ACTION_UP on the row's WebView is expected to open ArticleActivity with the relative
        // link /player/1 made absolute on the players site, and template 8.
        shadowOf(rowWeb).getOnTouchListener().onTouch(rowWeb, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.football-players.example/player/1", article.getStringExtra("url"));
        assertEquals(8, article.getIntExtra("template", -1));
    }

    @Test
    public void videoSectionListsVideosWithImagesAndMoreVideoAddsThePage() throws Exception {
        Host.serve("/search", videos("goal1", "goal2"));
        // A 4x4 PNG served under /goal1.png gives goal1 an image that decodes; /goal2.png is not
        // served, so that download gets a 404.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Host.pages.put("/goal1.png", png.toByteArray());

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.video));
        Host.idle();
        // The request log holds the full proxied URI, with the search type and an empty x
        // parameter.
        assertTrue(Host.requests.contains("http://video.soccer-news.example/search?type=video&x="));
        assertTrue(MainActivity.listView.getAdapter() instanceof ArrayItemBig);
        // Two videos plus one more-results row make 3.
        assertEquals(3, MainActivity.listView.getAdapter().getCount());
        View first = row(0);
        assertEquals("goal1", ((TextView) first.findViewById(R.id.textViewItemBig)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageViewItemBig).getVisibility());
        assertNotNull(((ImageView) first.findViewById(R.id.imageViewItemBig)).getDrawable());
        // goal2's image could not be fetched, and its image view is expected to be hidden rather
        // than empty.
        assertEquals(View.GONE, row(1).findViewById(R.id.imageViewItemBig).getVisibility());

        View more = row(2).findViewById(R.id.moreResults);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The next page is served before the click; the count is expected to go from 3 to 5, with
        // goal3 at index 3 and a "moreVideo" row at index 4.
        Host.serve("/search", videos("goal3"));
        more.performClick();
        Host.idle();
        assertEquals(5, MainActivity.listView.getAdapter().getCount());
        assertEquals("goal3", ListParser.texts.get(3));
        assertEquals("moreVideo", ListParser.texts.get(4));

        // A video row click is expected to open VideoActivity with the link unchanged and template
        // 9.
        first.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://video.soccer-news.example/v/goal1?activity=video", video.getStringExtra("url"));
        assertEquals(9, video.getIntExtra("template", -1));
    }

    @Test
    public void asTaskFillsTheListByTemplate() {
        // The listImg script pairs id 12 with ab1.jpg, and the list-immagine div carries id
        // appimg12, which ties that file to the item.
        String newsPage = "<html><head><script>var listImg = [[\"12\",\"ab1.jpg\"]]</script></head><body>"
                + "<div class='list-item'><div class='list-immagine' id='appimg12'></div><a href='/n/12'>Derby</a></div>"
                + "<div class='sezioni'><a href='/s'>Sezione</a></div><div class='footer'>x</div></body></html>";
        Host.serve("/news/", newsPage);
        // Skeleton takes the page URL, a template name and a third argument; the template name
        // picks the parser and the adapter.
        new AsyncParser().Skeleton("http://www.soccer-news.example/news/", "template4", "select");
        Host.idle();
        ListAdapterWebView news = (ListAdapterWebView) MainActivity.listView.getAdapter();
        assertEquals(2, news.getCount());
        String html = shadowOf((WebView) row(0).findViewById(R.id.listWebView)).getLastLoadDataWithBaseURL().data;
        // The row is expected to keep the link but not its text, and to build the image path from
        // the file name's first two characters: ab1.jpg becomes img_notizie/thumb2/ab/ab1.jpg.
        assertTrue(html.contains("<a href='/n/12'></a>"));
        assertTrue(html.contains("img_notizie/thumb2/ab/ab1.jpg"));
        // the shared parser lists a page once, however often it parses it
        ListParser.getInstance().template4(Jsoup.parse(newsPage));
        // getInstance returns one shared parser; after two more parses of the same page its html
        // array still holds 2 entries.
        ListParser.getInstance().template4(Jsoup.parse(newsPage));
        assertEquals(2, ListParser.getInstance().getHtmlArray().size());

        Host.serve("/results/", "<html><body><div class='risultati'><ul><li>Inter 2 - 0 Milan</li>"
                + "<li>Roma 1 - 1 Lazio</li></ul></div></body></html>");
        // template10 is expected to give an ItemLittle list with one leading row before the
        // results, so 2 results make 3 rows, and row 0 shows its WebView.
        new AsyncParser().Skeleton("http://www.football-tables.example/results/", "template10", "select");
        Host.idle();
        assertTrue(MainActivity.listView.getAdapter() instanceof ItemLittle);
        assertEquals(3, MainActivity.listView.getAdapter().getCount());
        assertEquals("Inter 2 - 0 Milan", ((TextView) row(1).findViewById(R.id.textViewLittle)).getText().toString());
        assertEquals("Roma 1 - 1 Lazio", ((TextView) row(2).findViewById(R.id.textViewLittle)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.itemlittleWebView).getVisibility());

        Host.serve("/table/", "<html><body><div id='block_serie_a'><table><tr><td>Inter 40</td></tr></table></div></body></html>");
        // template11 is expected to put the block_serie_a table into a single WebView row.
        new AsyncParser().Skeleton("http://www.football-tables.example/table/", "template11", "select");
        Host.idle();
        assertEquals(1, MainActivity.listView.getAdapter().getCount());
        assertTrue(shadowOf((WebView) row(0).findViewById(R.id.listWebView)).getLastLoadDataWithBaseURL().data.contains("Inter 40"));

        // a URL with no path is its own domain
        assertEquals("http://www.football-tables.example", new ListParser().getDomainFromString("http://www.football-tables.example"));

        // template1 on this page is expected to load the page itself into the main WebView, with
        // /a/1 made absolute on the page's host and the footer div removed.
        Host.serve("/page/", "<html><body><a href='/a/1'>uno</a><div class='footer'>x</div></body></html>");
        new AsyncParser().Skeleton("http://www.soccer-news.example/page/", "template1", "select");
        Host.idle();
        String page = shadowOf(MainActivity.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("href=\"http://www.soccer-news.example/a/1\""));
        assertTrue(!page.contains("footer"));
    }

    @Test
    public void jsonPageAppendsItsRowsAndAMoreResultsRow() {
        // One article under data, with title, date, image URL and slug.
        Host.serve("/operation/getArticles", "{\"data\": [{\"title\": \"Colpo in difesa\", \"date\": \"17/12\","
                + " \"image\": \"http://img.example/c.png\", \"slug\": \"colpo-in-difesa\"}]}");
        // A fresh parser is reset and given an empty document under template1, so its rows can
        // only come from the JSON download.
        ListParser listParser = new ListParser();
        listParser.reset();
        listParser.template1(Jsoup.parse("<html></html>"));
        // The adapter is only built for its side effect of starting the JSON download at offset 0.
        new ArrayItemBig(activity, R.layout.itemviewbig, listParser);
        Host.idle();
        assertTrue(Host.requests.toString().contains("http://m.calciomercato.com/operation/getArticles?offset=0&"));
        // Each article is expected to become the text "date\ntitle" and a /news/<slug> URL on the
        // site's host, followed by a "moreResults" row.
        assertEquals("17/12\nColpo in difesa", ListParser.texts.get(0));
        assertEquals("http://m.calciomercato.com/news/colpo-in-difesa", ListParser.urls.get(0));
        assertEquals("moreResults", ListParser.texts.get(1));
        // bitmaps is kept as long as texts, and jsonUrl moves the offset on by 15 for the next
        // page.
        assertEquals(ListParser.texts.size(), ListParser.bitmaps.size());
        assertTrue(ListParser.jsonUrl.contains("offset=15&"));
    }

    @Test
    public void listsTakeAnAdapterWithNoRows() {
        // A reset parser with nothing parsed; each adapter type is expected to accept it, and the
        // last one set reports 0 rows.
        ListParser empty = new ListParser();
        empty.reset();
        MainActivity.listView.setAdapter(new ArrayItemBig(activity, R.layout.itemviewbig, empty));
        MainActivity.listView.setAdapter(new ItemBig(activity, empty));
        MainActivity.listView.setAdapter(new ItemLittle(activity, empty));
        MainActivity.listView.setAdapter(new ListAdapterWebView(activity, empty));
        assertEquals(0, MainActivity.listView.getAdapter().getCount());
    }
}
