/*
 * Fetches a page and extracts the video address that follows the text mediaFile, from the next
 * 'http' up to and including the next 'mp4'. Any exception prints its trace and yields null.
 */
package com.telvavik.soccer.Parser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VideoParser {
    Document doc;

    public String Template9(String url) {
        try {
            doc = Jsoup.connect(url).get();
            String html = doc.outerHtml();
            String video = html.substring(html.indexOf("mediaFile"),html.length());
            return video.substring(video.indexOf("http"),video.indexOf("mp4") + 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
