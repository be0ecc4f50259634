/*
 * Shares a link through the Facebook share dialog or a share button. State is kept in static
 * fields, so Share must be called before Show.
 */
package com.telvavik.soccer;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;

public class FB {
    static ShareDialog shareDialog;
    static String link;
    static ShareContent shareContent;
    static ShareButton shareButton;

    public static void Share(Activity activity, String url)
    {
        link = url;
        // The dialog is tied to this activity, and Show uses it later.
        shareDialog = new ShareDialog(activity);
        shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link)).build();
    }

    public static void Show()
    {
        try
        {
            // When the dialog can't show link content, Show does nothing; errors appear in
            // MainActivity's alert with their message.
            if(ShareDialog.canShow(ShareLinkContent.class))
            {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(link)).build();
                shareDialog.show(content);
            }
        }
        catch (Exception e)
        {
            MainActivity.dlgAlert.setTitle("Message");
            MainActivity.dlgAlert.setMessage(e.getMessage());
            MainActivity.dlgAlert.setPositiveButton("Ok",null);
            MainActivity.dlgAlert.show();
        }
    }

    /**
     * An instance method that sets a static field, so the button is shared by every caller of
     * DirectShare.
     */
    public void setShareButton(ShareButton _shareButton)
    {
        shareButton = _shareButton;
    }

    public static void DirectShare()
    {
        try
        {
            // Any exception, such as when no button has been set, is ignored.
            shareButton.performClick();
        }
        catch (Exception e)
        {

        }
    }
}
