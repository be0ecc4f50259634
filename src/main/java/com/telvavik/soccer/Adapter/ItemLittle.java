/*
 * BaseAdapter for small rows built from a ListParser; it starts no download. Each row shows its
 * text, and a row whose options entry is "webview" also renders that text as HTML in a WebView,
 * with the text layout hidden. A tap opens a video for template 9 or an article for template 1,
 * using the url at the same position. The texts and urls lists are taken from the parser once in
 * the constructor, while the count is read from the parser each time.
 */
package com.telvavik.soccer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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

public class ItemLittle extends BaseAdapter{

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

    AsyncDownloader asyncDownloader;
    AsyncParser asyncParser = new AsyncParser();

    ListParser listParser;

    public ItemLittle(Context context, ListParser listParser) {

        this.context = context;
        this.listParser = listParser;

        images = listParser.getImages();
        texts = listParser.getTexts();
        bitmaps = listParser.getBitmaps();
        urls = listParser.getUrls();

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
        // The count comes from the parser's row count, while getView indexes the lists taken in
        // the constructor, so those lists need at least that many entries.
        return listParser.getItemRows();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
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
            vi = inflater.inflate(R.layout.itemviewlittle, null);
        }

        TextView textView = vi.findViewById(R.id.textViewLittle);

        WebView webView = vi.findViewById(R.id.itemlittleWebView);
        LinearLayout linearLayout = vi.findViewById(R.id.litemlittleLinear);

        // Any failure here, such as options holding fewer entries than the position, is ignored,
        // and the row keeps its plain text layout.
        try{

            if(listParser.options.get(position).equals("webview")){

                webView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);

                // A "webview" row's text is HTML, loaded as it is (a "#" or "%" in it is no URL
                // syntax).
                webView.loadDataWithBaseURL(null, texts.get(position), "text/html; charset=UTF-8", null, null);


            }

        }catch(Exception e){
        }



        // The text view is set on every row, "webview" rows included.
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
        return vi;
    }





}
