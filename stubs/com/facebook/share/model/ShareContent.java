// Stand-in for Facebook sharing (it needs a Facebook sign-in, which can't be had here).
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }
}
