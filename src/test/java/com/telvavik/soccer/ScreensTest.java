/*
 * Drives ArticleActivity and VideoActivity through the start calls the app itself uses.
 * ActivityManager's start call must start an activity from main; each helper builds the screen
 * from that intent and runs setup. Article tests check which of the two WebViews is visible and
 * what HTML reaches the parsed one for templates 1, 4 and 8, plus link handling and back. The
 * video test checks the playback URI and the status text.
 */
package com.telvavik.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvavik.soccer.Activity.ArticleActivity;
import com.telvavik.soccer.Activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The article screen and the video screen, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Created fresh in setUp. The helpers read the started intent from its shadow, so starts must
     * come from this instance.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        main = Host.startMain();
    }

    /**
     * Idles after setup so the page fetch and cleanup finish before the caller inspects the
     * screen.
     */
    ArticleActivity article(String url, int template) {
        ActivityManager.startArticle(url, template);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idle();
        return activity;
    }

    /**
     * Asserts that the parsed view is visible and the raw one is gone. It then returns the HTML
     * last passed to loadDataWithBaseURL on the parsed view.
     */
    static String parsed(Activity activity) {
        WebView parsed = activity.findViewById(R.id.articleWebViewParsed);
        assertEquals(View.VISIBLE, parsed.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.articleWebView).getVisibility());
        return shadowOf(parsed).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articlesOfTemplates1And4AreCleanedAndShown() {
        Host.serve("/n/1", "<html><body><div class='header'>Testata</div><p>Gol al 90' <a href='/x'>foto</a></p>"
                + "<p>Possesso palla 60%</p><div id='page_footer'>Piede</div></body></html>");
        String one = parsed(article("http://m.transfer-news.example/n/1", 1));
        // Template 1 keeps the body text, rewrites link targets to # and drops the header and
        // page_footer blocks.
        assertTrue(one.contains("Gol al 90'") && one.contains("href=\"#\"") && one.contains("Possesso palla 60%"));
        assertFalse(one.contains("Testata") || one.contains("Piede"));

        Host.serve("/n/4", "<html><body><p>Derby vinto</p><div class='footer'>Piede</div>"
                + "<ul class='list'><li>Altro</li></ul></body></html>");
        String four = parsed(article("http://www.soccer-news.example/n/4", 4));
        assertTrue(four.contains("Derby vinto"));
        // Template 4 drops the footer div and the list ul.
        assertFalse(four.contains("Piede") || four.contains("Altro"));
    }

    @Test
    public void articleOfTemplate8IsCleanedFromThePagesOwnHtml() throws Exception {
        // Template 8 fetches nothing through Host. The page loads in the raw WebView, and when it
        // finishes its HTML must come back through a JavaScript bridge named HTMLOUT.
        ArticleActivity activity = article("http://www.football-players.example/player/1", 8);
        WebView webView = activity.findViewById(R.id.articleWebView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://www.football-players.example/player/1");
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));

        Object bridge = shadowOf(webView).getJavascriptInterface("HTMLOUT");
        // The bridge's class is found by reflection. setAccessible lets the invoke succeed even if
        // that class is not public.
        java.lang.reflect.Method processHTML = bridge.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // Calling processHTML by hand does what the injected script would do. The div with id
        // werbung_superbanner must be removed and the profile text kept.
        processHTML.invoke(bridge, "<html><body><div id='werbung_superbanner'>Pubblicità</div>"
                + "<div class='profile'>Player 1, portiere</div></body></html>");
        // The cleaned HTML reaches the parsed view only after the main loop has run.
        Host.idle();
        String html = parsed(activity);
        assertTrue(html.contains("Player 1, portiere"));
        assertFalse(html.contains("Pubblicità"));
    }

    @Test
    public void articleBlocksPlayStoreLinksAndBackCloses() {
        Host.serve("/n/1", "<html><body><p>Testo</p></body></html>");
        ArticleActivity activity = article("http://m.transfer-news.example/n/1", 1);
        WebView webView = activity.findViewById(R.id.articleWebView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "http://m.transfer-news.example/n/1");
        // After the page finishes, the raw view's last URL is still the article's, so template 1
        // injects no script the way template 8 does.
        assertEquals("http://m.transfer-news.example/n/1", shadowOf(webView).getLastLoadedUrl());

        // A Play Store link is reported as handled and is not loaded; any other link is loaded
        // into the same view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=x"));
        assertEquals("http://m.transfer-news.example/n/1", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "http://m.transfer-news.example/n/2");
        assertEquals("http://m.transfer-news.example/n/2", shadowOf(webView).getLastLoadedUrl());

        // Even after a second page has loaded, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Unlike article, it does not call Host.idle after setup.
     */
    VideoActivity video(String url, int template) {
        ActivityManager.startVideo(url, template);
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void videoPlaysTheMp4AfterMediaFileElseSaysItWasRemoved() {
        Host.serve("/v/1", "<html><body><script>var player = {mediaFile: \"http://cdn.soccer-news.example/clip.mp4\"};"
                + "</script></body></html>");
        // The clip URL that follows mediaFile in the page's script must become the VideoView's
        // URI, and playback must have started.
        VideoActivity playing = video("http://video.soccer-news.example/v/1?activity=video", 9);
        VideoView videoView = playing.findViewById(R.id.videoView);
        assertEquals("http://cdn.soccer-news.example/clip.mp4", shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        assertTrue(((TextView) playing.findViewById(R.id.textViewVideo)).getText().toString().startsWith("Tocca il video"));

        Host.serve("/v/2", "<html><body><p>Video non disponibile</p></body></html>");
        // A page without mediaFile leaves the VideoView with no URI and shows the other message.
        VideoActivity removed = video("http://video.soccer-news.example/v/2?activity=video", 9);
        assertNull(shadowOf((VideoView) removed.findViewById(R.id.videoView)).getVideoURIString());
        assertTrue(((TextView) removed.findViewById(R.id.textViewVideo)).getText().toString().startsWith("Spiacenti"));
    }
}
