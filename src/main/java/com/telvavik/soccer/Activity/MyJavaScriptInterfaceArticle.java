/*
 * Receives the page HTML from the template 8 script in ArticleActivity and passes it, with the
 * current template, to AsTaskArticle.
 */
package com.telvavik.soccer.Activity;

import android.webkit.JavascriptInterface;

import com.telvavik.soccer.AsTaskArticle;

class MyJavaScriptInterfaceArticle
{

    @JavascriptInterface
    public void processHTML(String html)
    {
        System.out.println("EXECX" + html);
        new AsTaskArticle().execute(html, ArticleActivity.currentTemplate);
    }
}
