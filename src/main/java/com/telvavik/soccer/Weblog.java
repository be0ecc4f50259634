package com.telvavik.soccer;

import android.net.Uri;
import android.webkit.WebView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Weblog {

    /**
     * Date and time come from one Date, so they match. Key and value are URL-encoded, and null
     * becomes "null".
     */
    public static void write(WebView webview, String keyString, String value){
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        webview.loadUrl("https://multiapp.example/collect?dispositivo=" + MainActivity.android_id + "&chiave=" + Uri.encode(keyString) + "&valore=" + Uri.encode(value) + "&date=" + dateFormat.format(date) + "&time=" + timeFormat.format(date) + "&app="+MainActivity.packageName + "&versione="+MainActivity.version);

    }
}
