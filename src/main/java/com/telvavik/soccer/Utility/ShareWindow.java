/*
 * Shows a title-less dialog with share buttons and an exit button. onCreate inflates the layout,
 * then finds and wires the buttons, and then localizes the labels for Italy or Spain from string
 * resources. Other countries keep the layout's text.
 */
package com.telvavik.soccer.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvavik.soccer.FB;
import com.telvavik.soccer.MainActivity;
import com.telvavik.soccer.R;

public class ShareWindow extends Dialog {

    Button exit;
    ImageButton facebook, wapp;
    TextView textView;
    ImageButton twitter;
    static Boolean esci = true;
    Activity activity;

    public ShareWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_main);
        // ManageButtons runs first because setLabels writes to the exit button and text view that
        // it looks up.
        ManageButtons();
        setLabels();
    }

    public void ManageButtons()  {

        facebook = findViewById(R.id.facebookButton);
        exit = findViewById(R.id.dialogExitButton);
        wapp = findViewById(R.id.wappButton);
        textView = findViewById(R.id.textView2);
        if (activity.getString(R.string.country).equals("Italy")) {
            textView.setText(activity.getString(R.string.italyShareString));
        }


        facebook.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                FB.Show();
            }
        });

        wapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link shared is the app's store page, built from the package name.
                String url = "https://play.google.com/store/apps/details?id=" + MainActivity.packageName;
                WappShare.Share(activity, url);
            }
        });

        exit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Hides the dialog held in MainActivity.shareWindow; hide, unlike dismiss, keeps
                // it so that show can reuse it.
                MainActivity.shareWindow.hide();
            }
        });

    }

    public void setLabels()   {
        if (activity.getString(R.string.country).equals("Italy")) {
            exit.setText(activity.getString(R.string.italyExitString));
            textView.setText(activity.getString(R.string.italyShareString));
        }
        if (activity.getString(R.string.country).equals("Spain")) {
            exit.setText(activity.getString(R.string.spainExitString));
            textView.setText(activity.getString(R.string.spainShareString));
        }
    }
    @Override
    public void show() {

        super.show();
    }

}
