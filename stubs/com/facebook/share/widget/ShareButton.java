// Stand-in for Facebook sharing (it needs a Facebook sign-in, which can't be had here).
package com.facebook.share.widget;

import android.content.Context;
import android.widget.Button;

public class ShareButton extends Button {
    public ShareButton(Context context) {
        super(context);
    }
}
