/*
 * Loads news rows from a JSON feed into ListParser's shared static lists, then fetches their
 * images, with both jobs off the UI thread through AsyncTask. A "json" task calls GetJson, which
 * inserts the feed's rows plus a trailing "moreResults" row and starts a second task with
 * "images". That second task fills in the new rows' null bitmaps. After each task, onPostExecute
 * refreshes the adapters held by AsTask.
 */
package com.telvavik.soccer.Utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.telvavik.soccer.Adapter.ArrayItemBig;
import com.telvavik.soccer.AsTask;
import com.telvavik.soccer.Parser.ListParser;

import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncDownloader extends AsyncTask<String, Void, String> {

    ListParser listParser;

    // Singleton Pattern Class
    private static AsyncDownloader ourInstance = new AsyncDownloader();
    /**
     * Returns the shared instance; an AsyncTask runs only once, so GetJson builds a fresh task for
     * each image run.
     */
    public static AsyncDownloader getInstance() {
        return ourInstance;
    }
    public AsyncDownloader() {
    }
    public AsyncDownloader(ListParser listParser)    {
        this.listParser = listParser;
    }

    @Override
    protected String doInBackground(String... strings) {
        // The first argument picks the job, "images" or "json"; any other value does no work.
        if (strings[0].equals("images")) {
            Bitmap bitmap;
            int cont = ListParser.itemStart ;
            // Only rows from ListParser.itemStart onward are fetched, and cont keeps the absolute
            // index; for example, itemStart 20 with 31 URLs fetches indices 20 to 30.
            for (String bitmapUrl : ListParser.bitmapUrls.subList(ListParser.itemStart, ListParser.bitmapUrls.size()))  {
                bitmap = ImageDownloader.get(bitmapUrl);
                // The row's null placeholder is replaced, so bitmaps stays aligned with texts.
                ListParser.bitmaps.set(cont, bitmap);
                cont++;
            }
        }
        if (strings[0].equals("json"))   {
           GetJson(ListParser.texts.size());
        }

        return "error";
    }

    @Override
    protected void onPostExecute (String result)  {
        // Runs on the UI thread, so the adapters may be changed here; any exception from the
        // refresh is swallowed.
        if (MAMessage.message.contains("parsed"))    {
            AsTask.arrayItemBig.remove(ArrayItemBig.currentItem);
        }

        try {
            if (AsTask.arrayItemBig!=null) {
                AsTask.arrayItemBig.notifyDataSetChanged();
            }
            if (AsTask.itemsWebView!=null) {
                AsTask.itemsWebView.notifyDataSetChanged();
            }

        }catch (Exception e){}
    }

    public void DownloadImages()    {
    }

    public static void GetJson(int itemStart) {
        try {
            String json = null;
            Random rand = new Random();
            // Each digit is 0 to 8, giving a suffix such as "?3071", and it is appended to the
            // stored ListParser.jsonUrl itself.
            String value = "?" + rand.nextInt(9) + rand.nextInt(9) + rand.nextInt(9) + rand.nextInt(9);
            ListParser.jsonUrl = ListParser.jsonUrl + value;
            try {
                URLConnection urlConnection = new URL(ListParser.jsonUrl).openConnection();
                try (Scanner s = new Scanner(urlConnection.getInputStream())) {
                    s.useDelimiter("\\A");
                    // The \A delimiter matches only at input start, so next() returns the whole
                    // body; on a failed read json stays null and the json.length() below ends in
                    // the outer catch.
                    json = s.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println(json);
            System.out.println("JsonUrl:" + ListParser.jsonUrl);
            ListParser.itemStart = ListParser.texts.size();
            // Logs the body in 4000-character chunks; a 9000-character body gives 0-4000,
            // 4000-8000 and 8000-9000.
            for (int rot = 0; rot <= json.length()/4000;rot++)   {
                Log.v("TAG",  rot + "- " + json.substring(rot*4000, (rot+1)*4000>json.length() ? json.length() : (rot+1)*4000));
            }

            JSONObject jsonObject = new JSONObject(json);
            // Getting data array
            JSONArray data = jsonObject.getJSONArray("data");
            // Marks where the new rows begin, which the images task uses as its start; the local
            // itemStart then advances per row.
            ListParser.itemStart = itemStart;
            for (int i = 0; i < data.length(); i++) {
                JSONObject c = data.getJSONObject(i);

                String title = c.getString("title");
                String date = c.getString("date");
                String image = c.getString("image");
                String articleUrl = c.getString("slug");
                articleUrl = "http://m.calciomercato.com/news/" + articleUrl;

                ListParser.texts.add(itemStart, date + "\n" + title);
                ListParser.bitmaps.add(itemStart, null );
                ListParser.urls.add(itemStart, articleUrl);
                ListParser.bitmapUrls.add(itemStart, image);
                ListParser.options.add(i, "");

                itemStart ++;
            }
            // The trailing "moreResults" row takes the index just after the last new item.
            ListParser.bitmapUrls.add(itemStart, null);
            ListParser.bitmaps.add(itemStart, null );
            ListParser.texts.add(itemStart, "moreResults");
            ListParser.urls.add(itemStart, null);
            ListParser.options.add(itemStart, "");

            AsyncDownloader asDown = new AsyncDownloader();
            asDown.execute("images");

            ListParser.increaseUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
