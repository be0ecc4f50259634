/*
 * Opens the article or video screen on top of MainActivity.activity, handing over the page URL
 * under "url" and the template number under "template". Both methods need MainActivity.activity to
 * be set before they run.
 */
package com.telvavik.soccer;

import android.content.Intent;

import com.telvavik.soccer.Activity.ArticleActivity;
import com.telvavik.soccer.Activity.VideoActivity;

public class ActivityManager {

    public static void startArticle(String url, Integer type)
    {
        Intent intent = new Intent(MainActivity.activity, ArticleActivity.class);
        intent.putExtra("url", url); intent.putExtra("template", type);
        MainActivity.activity.startActivity(intent);
    }

    public static void startVideo(String url, Integer type)
    {
        Intent intent = new Intent(MainActivity.activity, VideoActivity.class);
        intent.putExtra("url", url); intent.putExtra("template", type);
        MainActivity.activity.startActivity(intent);
    }

}
