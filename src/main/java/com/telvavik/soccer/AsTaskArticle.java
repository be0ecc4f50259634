/*
 * Fetches an article's HTML in the background with the ArticleWebView method that matches the
 * template number, then hands it to ArticleActivity.LoadWeb on the main thread.
 */
package com.telvavik.soccer;

import android.os.AsyncTask;

import com.telvavik.soccer.Activity.ArticleActivity;
import com.telvavik.soccer.Parser.ArticleWebView;

import java.util.ArrayList;
import java.util.List;

public class AsTaskArticle extends AsyncTask<String,Void,String> {
    String html;

    List<String> htmlArray = new ArrayList<String>();

    @Override
    protected String doInBackground(String... strings) {
        ArticleWebView articleParser = new ArticleWebView();

        if (strings[1].equals("4")) {
            html = articleParser.template4(strings[0]);
        }
        if (strings[1].equals("1")) {
            html = articleParser.template1(strings[0]);
        }

        if (strings[1].equals("8")) {
            html = articleParser.template8(strings[0]);
        }

        // Only "1", "4" and "8" set html; any other value returns the field's initial null, which
        // still reaches LoadWeb.
        return html;
    }

    @Override
    protected void onPostExecute(String s) {
        System.out.println("ArticleTask"+s);
        ArticleActivity.LoadWeb(s);
    }
}
