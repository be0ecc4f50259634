package com.telvavik.soccer.Utility;

import android.content.Context;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

// Http Caching

public class HttpCache {


    /**
     * Installs a 10 MB response cache in the "http" folder of the cache dir and flushes it, so
     * later HTTP requests are cached. An IOException leaves no cache installed.
     */
    public static void CreateCache(Context context) {
        try {

            File httpCacheDir = new File(context.getCacheDir(), "http");
            long httpCacheSize = 10 * 1024 * 1024; // 10 MB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);

            HttpResponseCache cache = HttpResponseCache.getInstalled();
            if (cache != null) {
                cache.flush();
            }

        } catch (IOException e) {
        }

    }

}
