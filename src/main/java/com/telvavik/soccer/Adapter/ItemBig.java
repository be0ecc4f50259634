/*
 * BaseAdapter for big rows that reloads its data from the ListParser each time the list asks for
 * its count. getCount calls updateItems and then takes the parser's current images, texts, bitmaps
 * and urls lists, so getView reads those lists by position. A "moreResults" text makes the row a
 * button that starts a "json" download. Other rows show the bitmap or a spinner, and a tap opens a
 * video (template 9) or an article (template 1). The constructor starts an "images" download.
 */
package com.telvavik.soccer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavik.soccer.ActivityManager;
import com.telvavik.soccer.AsyncParser;
import com.telvavik.soccer.Parser.ListParser;
import com.telvavik.soccer.R;
import com.telvavik.soccer.Utility.AsyncDownloader;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ItemBig extends BaseAdapter{

    Context context;

    List<String> htmlArray = new ArrayList<>();
    String[] notizia;
    String[] data;
    List<String> images = new ArrayList<>();

    Document doc;
    Element element;
    Elements elements;

    private static LayoutInflater inflater=null;

    List<String> texts = new ArrayList<>();
    List<Bitmap> bitmaps = new ArrayList<>();
    List<String> urls = new ArrayList<>();

    AsyncParser asyncParser = new AsyncParser();

    ListParser listParser;


    public ItemBig(Context context, ListParser listParser) {

        this.context = context;
        this.listParser = listParser;

        images = listParser.getImages();
        texts = listParser.getTexts();
        bitmaps = listParser.getBitmaps();
        urls = listParser.getUrls();

        new AsyncDownloader().execute("images");

        System.out.println("Eseguito");

        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * One view type, which getItemViewType marks as ignored, so row views are never recycled and
     * the count may be 0 or grow.
     */
    @Override
    public int getViewTypeCount(){
        return 1;
    }

    @Override
    public int getCount(){

        // updateItems runs before the row count and the lists are read, so both reflect the
        // parser's latest state.
        listParser.updateItems();
        Integer rows = listParser.getItemRows();
        // The fields now point to the parser's own list objects, so later changes to those lists
        // show up in getView.
        images = listParser.images;
        texts = listParser.texts;
        bitmaps = listParser.bitmaps;
        urls = listParser.urls;


        System.out.println("Items : " + rows);

        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        return listParser.getItemRows();
    }

    @Override
    public Object getItem(int position) {
        // The item is the bitmapUrls entry at this position, read straight from the parser.
        return listParser.bitmapUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        System.out.println("Dentro getView");
        View vi = convertView;



        if(vi==null){
            vi = inflater.inflate(R.layout.itemviewbig, null);

        }

        try {

            final ImageView imageView = vi.findViewById(R.id.imageViewItemBig);
            final TextView textView = vi.findViewById(R.id.textViewItemBig);
            final ProgressBar progressBar = vi.findViewById(R.id.progressItemBig);

            // The sentinel is compared exactly; the button lives in the same layout as a normal
            // row, so only visibility changes.
            if (texts.get(position).equals("moreResults")) {


                final Button button = vi.findViewById(R.id.moreResults);

                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);



                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each press starts a new "json" download.
                        new AsyncDownloader().execute("json");

                    }
                });

                return vi;


            }


            // A normal row hides the button and shows the text, whatever the view showed before.
            vi.findViewById(R.id.moreResults).setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);

            imageView.setImageBitmap(bitmaps.get(position));

            // For example, if bitmaps.get(3) is null, row 3 hides its image and shows the spinner.
            if (bitmaps.get(position) != null) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);            }


            textView.setText(texts.get(position));


            vi.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {


                    String url = urls.get(position);
                    Integer currentTemplate = listParser.getCurrentTemplate();

                    // Only templates 9 and 1 open a screen; a tap under any other template does
                    // nothing.
                    if (currentTemplate == 9) {
                        ActivityManager.startVideo(url, currentTemplate);
                    }
                    if (currentTemplate == 1) {
                        ActivityManager.startArticle(url, currentTemplate);
                    }

                }
            });
        }



        catch(Exception e){
            // An index past the end of texts or bitmaps is caught here, and the partly set row is
            // still returned.
            e.printStackTrace();
        }


        return vi;
    }





}
