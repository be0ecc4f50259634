/*
 * Plays a video picked from a list. VideoParser turns the intent's "url" into a playable stream
 * URL, and only template 9 is parsed. When no stream URL comes back, a message is shown in place
 * of playback, and back closes the screen.
 */
package com.telvavik.soccer.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvavik.soccer.Parser.VideoParser;
import com.telvavik.soccer.R;

public class VideoActivity extends AppCompatActivity {

    VideoParser videoParser;

    /**
     * The parser is created once per activity instance, before onCreate uses it.
     */
    public VideoActivity() {
        super();
        videoParser = new VideoParser();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);
        setTitle("Premi indietro per chiudere il video");

        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String urlParsed = null;
        // getInt gives 0 when the extra is missing; any template other than 9 leaves urlParsed
        // null, so the removed-video message is shown.
        Integer currentTemplate = extras.getInt("template");
        if(currentTemplate == 9){ urlParsed = videoParser.Template9(url);}

        VideoView videoView = findViewById(R.id.videoView);
        TextView textView = findViewById(R.id.textViewVideo);

        MediaController mediaController = new MediaController(this);
        // The controls are attached to the VideoView only if playback starts below.
        mediaController.setAnchorView(videoView);

        if(urlParsed != null){
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(urlParsed));

            videoView.start();
            textView.setText("Tocca il video per pausa etc.., ruota per lo schermo intero");
        }else{
            textView.setText("Spiacenti, il video è stato rimosso, premi indietro per selezionare un altro video.");
        }

    }

    @Override
    public void onBackPressed(){
        finish();
    }

}
