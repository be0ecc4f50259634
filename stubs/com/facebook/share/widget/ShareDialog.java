// Stand-in for Facebook sharing (it needs a Facebook sign-in, which can't be had here).
// Its dialog shows the link that would be shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void show(ShareContent content) {
        new AlertDialog.Builder(activity)
                .setTitle("Facebook")
                .setMessage(content.getContentUrl().toString())
                .setPositiveButton("Ok", null)
                .show();
    }
}
