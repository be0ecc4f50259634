/*
 * BaseAdapter that shows each HTML fragment from the ListParser's html array as a WebView row. The
 * array is taken once at construction, so the count and the items follow that list object. The
 * entries "next" and "nextprev" become rows with navigation buttons in place of HTML. When a
 * finger lifts from a normal row, its HTML is parsed with Jsoup, a link is built from the parser's
 * domain and the anchor's href, and that link is opened as an article.
 */
package com.telvavik.soccer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvavik.soccer.ActivityManager;
import com.telvavik.soccer.AsyncParser;
import com.telvavik.soccer.Parser.ListParser;
import com.telvavik.soccer.R;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ListAdapterWebView extends BaseAdapter{

    Context context;
    ListParser listParser;

    List<String> htmlArray = new ArrayList<>();
    String[] notizia;
    String[] data;
    Element element;
    Elements elements;

    private static LayoutInflater inflater=null;

    Bitmap[] immagine;

    AsyncParser asyncParser = new AsyncParser();

    /**
     * Shared by all rows and overwritten on each tap.
     */
    Document doc;

    public ListAdapterWebView(Context c, ListParser listParser){

        context = c;
        htmlArray = listParser.getHtmlArray();
        this.listParser = listParser;

        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getViewTypeCount(){
        // One view type, which getItemViewType marks as ignored, so row views are never recycled
        // and the count may be 0 or grow.
        return 1;
    }

    @Override
    public int getCount(){
        return htmlArray.size();
    }

    @Override
    public Object getItem(int position) {
        return htmlArray.get(position);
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
        View vi = convertView;



        if(vi==null){
            vi = inflater.inflate(R.layout.rowwebview, null);
        }

        LinearLayout linearLayout = vi.findViewById(R.id.rowLinearLayout);

        // Sentinel rows return early with only their buttons set up, and their WebView is not
        // loaded.
        if(htmlArray.get(position).equals("next")){


            Button nextButton = vi.findViewById(R.id.nextButton);

            nextButton.setVisibility(View.VISIBLE);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return vi;
        }


        if(htmlArray.get(position).equals("nextprev")){

            Button nextButton = vi.findViewById(R.id.nextButton);
            Button previousButton = vi.findViewById(R.id.previousButton);

            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return vi;

        }



        WebView webView = vi.findViewById(R.id.listWebView);

        // The row's HTML is loaded as it is (a "#" or "%" in it is no URL syntax).
        webView.loadDataWithBaseURL(null, htmlArray.get(position), "text/html", "UTF-8", null);

        // Returning true consumes every touch event, so the WebView does not follow its own links;
        // the tap is handled here instead.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                String passedUrl;
                // Only the finger lift acts, so one tap opens one article.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    doc = Jsoup.parse(htmlArray.get(position));

                    // attr gives the href of the first anchor that has one, or an empty string;
                    // the domain is prefixed as plain text with no separator added.
                    passedUrl = listParser.getDomain() + doc.select("a").attr("href");

                    System.out.println("Position : " + position + " - PassedUrl:" + passedUrl);
                    System.out.println("HtmlList:" + doc.outerHtml());


                    // passedUrl is empty only when both the domain and the href are empty; a row
                    // with no href gets the domain alone.
                    if(!passedUrl.equals("")){

                        ActivityManager.startArticle(passedUrl, listParser.getCurrentTemplate());

                    }
                }
                return true;
            }
        });







        return vi;
    }





}
