/*
 * ArrayAdapter for the big list rows, drawing each row from the ListParser's parallel lists texts,
 * bitmaps and urls by position. Two sentinel texts, "moreVideo" and "moreResults", turn a row into
 * a load-more button. Other rows show an image, or a spinner while the bitmap is null, and a tap
 * opens a video (template 9) or an article (template 1). The constructor starts the first
 * download: "json" for template 1 and "images" otherwise.
 */
package com.telvavik.soccer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavik.soccer.ActivityManager;
import com.telvavik.soccer.AsyncParser;
import com.telvavik.soccer.Parser.ListParser;
import com.telvavik.soccer.R;
import com.telvavik.soccer.Utility.AsyncDownloader;
import com.telvavik.soccer.Utility.MAMessage;

import java.util.ArrayList;
import java.util.List;

public class ArrayItemBig extends ArrayAdapter{

    /**
     * Static, so all instances share the inflater from the context of the adapter constructed
     * last.
     */
    private static LayoutInflater inflater=null;

    Button button;
    TextView textView;
    ProgressBar progressBar;
    ImageView imageView;

    static List<String> options = new ArrayList<>();

    Context context;
    int layoutResourceId;
    ListParser listParser;

    /**
     * Position of the last tapped "moreResults" row, kept static so code outside this adapter can
     * read it.
     */
    public static int currentItem=0;


    public ArrayItemBig(Context context, int layoutResourceId, ListParser listParser) {
        super(context, layoutResourceId, listParser.getTexts());

        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.listParser = listParser;

        if(listParser.getCurrentTemplate() == 1){
            new AsyncDownloader().execute("json");
        }else{
            new AsyncDownloader().execute("images");

        }

        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getViewTypeCount(){
        // Every row has ArrayAdapter's view type 0.
        return 1;

    }

    @Override
    public int getCount(){

        // The row count follows bitmapUrls, not the texts given to ArrayAdapter; a position past
        // the end of texts or bitmaps throws inside getView's try block.
        return listParser.bitmapUrls.size();
    }


    /**
     * Rows are recycled here under the default view type, so each branch sets the visibility of
     * all four child views itself.
     */
    public View getView(final int position, View convertView, ViewGroup parent){
        View vi=convertView;


            if(vi==null){
                vi = inflater.inflate(R.layout.itemviewbig, null);
            }



        System.out.println("POSIZIONE ITEM:" + position);
        try {

            final Button button = vi.findViewById(R.id.moreResults);
            final ImageView imageView = vi.findViewById(R.id.imageViewItemBig);
            final TextView textView = vi.findViewById(R.id.textViewItemBig);
            final ProgressBar progressBar = vi.findViewById(R.id.progressItemBig);

            if(listParser.texts.get(position).equals("moreVideo")){
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The next page of videos is added to the same list.
                        new AsyncParser().Skeleton(context.getString(R.string.videoUrl), "template9", "update");
                    }
                });

                return vi;
            }


            if (listParser.texts.get(position).equals("moreResults")) {

                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the download starts, so the tapped position is already in
                        // place when the "json" download runs.
                        currentItem = position;
                        MAMessage.message = "parsed";
                        new AsyncDownloader().execute("json");
                    }
                });

                return vi;


            }

            // A recycled view may come from a button row, so the normal layout is restored before
            // the row is filled.
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);


            imageView.setImageBitmap(listParser.bitmaps.get(position));

            // A null bitmap means the image is not loaded yet; the spinner is shown in place of
            // the image until the row is drawn again with a bitmap.
            if (listParser.bitmaps.get(position) != null) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }


            textView.setText(listParser.texts.get(position));


            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    String url = listParser.urls.get(position);
                    Integer currentTemplate = listParser.getCurrentTemplate();

                    // Only templates 9 and 1 open a screen; a tap under any other template does
                    // nothing.
                    if(currentTemplate == 9){
                        ActivityManager.startVideo(url, currentTemplate);
                    }
                    if(currentTemplate == 1){
                        ActivityManager.startArticle(url, currentTemplate);
                    }

                }
            });


        }catch(Exception e){
            e.printStackTrace();
        }


        return vi;
    }






}
