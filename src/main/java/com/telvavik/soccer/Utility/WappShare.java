package com.telvavik.soccer.Utility;

import android.app.Activity;
import android.content.Intent;

public class WappShare {

    /**
     * Sends the url as text to WhatsApp. Without WhatsApp installed nothing happens.
     */
    public static void Share(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
