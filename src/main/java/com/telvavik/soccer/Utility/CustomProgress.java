/*
 * Shows or hides a static progress bar and image together, switching them between VISIBLE and GONE
 * so that hidden views take no layout space.
 */
package com.telvavik.soccer.Utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class CustomProgress {

    static ProgressBar progress;
    static ImageView imageView;

    public static void Initialize()    {
    }

    public static void Show()    {
        progress.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }
    public static void Hide()    {
        imageView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

}
