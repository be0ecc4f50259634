/*
 * Shows or hides MainActivity's static progress bar and image as a pair; both fields must be set
 * before either call.
 */
package com.telvavik.soccer.Utility;

import android.view.View;

import com.telvavik.soccer.MainActivity;

public class ProgressManager {

    public static void showProgress () {
        MainActivity.progressBar.setVisibility(View.VISIBLE);
        MainActivity.imageView.setVisibility(View.VISIBLE);
    }

    public static void hideProgress () {
        MainActivity.progressBar.setVisibility(View.GONE);
        MainActivity.imageView.setVisibility(View.GONE);
    }
}
