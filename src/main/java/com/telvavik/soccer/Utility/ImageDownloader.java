package com.telvavik.soccer.Utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {

    /**
     * Blocking download; a null url, a failed request or data that is no image all give null.
     */
    public static Bitmap get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            System.out.println("ImageDownloader:" + e.getMessage());
        }
        return null;
    }
}
