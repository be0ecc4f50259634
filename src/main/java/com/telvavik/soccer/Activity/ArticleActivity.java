/*
 * Shows one article. The intent's "url" is loaded into a WebView, and the "template" number
 * decides whether that page stays as loaded or a cleaned copy is built by AsTaskArticle. The
 * views, the activity and the template string are static, so LoadWeb and
 * MyJavaScriptInterfaceArticle can reach them from outside the instance; they hold whichever
 * ArticleActivity ran onCreate last. For template 8, the finished page's HTML is sent back through
 * the "HTMLOUT" JavaScript bridge into AsTaskArticle. When LoadWeb is called, it swaps the raw
 * view for webViewParsed.
 */
package com.telvavik.soccer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.telvavik.soccer.AsTaskArticle;
import com.telvavik.soccer.Parser.ArticleWebView;
import com.telvavik.soccer.R;
import com.telvavik.soccer.Utility.WebViewManager;

public class ArticleActivity extends AppCompatActivity {

    /**
     * Set near the end of onCreate; like the other static fields, it is overwritten by each new
     * ArticleActivity.
     */
    static Activity activity;

    static WebView webView;

    static WebView webViewParsed;


    /**
     * Template number as a string, so an extra of 8 becomes "8"; it is read by onPageFinished and
     * by MyJavaScriptInterfaceArticle.
     */
    static String currentTemplate;

    AdView adView;

    ProgressBar progress;

    ImageView imageView;

    ArticleWebView articleWebView;

    static String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Premi indietro per chiudere");

        Bundle extras = getIntent().getExtras();
        String articleurl = extras.getString("url");
        // getInt gives 0 when the extra is missing, which the switch below treats as template "0".
        Integer template = extras.getInt("template");

        System.out.println("ArticleUrl:" + articleurl);


        progress = findViewById(R.id.circleProgress);

        imageView = findViewById(R.id.imageCircle);

        webView = findViewById(R.id.articleWebView);

        webViewParsed = findViewById(R.id.articleWebViewParsed);


        // LoadWeb fills webViewParsed and shows it in place of webView.
        webView.setVisibility(View.VISIBLE);
        webViewParsed.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // The page starts loading before the template is known; templates 3, 5, 6 and 7 rely on
        // this load alone.
        webView.loadUrl(articleurl);

        WebSettings webSettings = webView.getSettings();

        WebSettings webSettingsParsed = webViewParsed.getSettings();
        webSettingsParsed.setJavaScriptEnabled(true);



        // Hides the placeholder image and the spinner on every progress report, whatever the
        // percentage.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progresses) {
                progress.setVisibility(View.GONE);
                if (progresses == 100) {
                    imageView.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);

                } else {
                    imageView.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progresses);
            }
        });

       webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs accepted by WebViewManager are loaded; the rest are swallowed
                boolean acceptNextPage = WebViewManager.checkRedirect(url);
                if (acceptNextPage) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from following the link itself, so the loadUrl
                // above is the only way a navigation happens.
                return true;
            }

            // Runs after onCreate has returned, so currentTemplate is already set when this is
            // reached.
            public void onPageFinished(WebView view, String url) {
                // A template 8 article is cleaned from the loaded page's own HTML.
                if (currentTemplate.equals("8")) {
                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                }
            }
        });
        // The bridge name must match window.HTMLOUT in the script that onPageFinished injects.
        webView.addJavascriptInterface(new MyJavaScriptInterfaceArticle(), "HTMLOUT");


         webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);



        activity = this;

        currentTemplate = template.toString();


        // Templates 1, 2 and 4 pass the URL and template to AsTaskArticle; 0, 8, 9 and any other
        // number load the URL in webView; 3, 5, 6 and 7 add nothing here.
        switch(currentTemplate){

            case "0" :
                webView.loadUrl(articleurl);
                break;

            case "1" :
                new AsTaskArticle().execute(articleurl,currentTemplate);
                break;

            case "2" :
                new AsTaskArticle().execute(articleurl,currentTemplate);
                break;

            case "3" :
                break;

            case "4" :
                new AsTaskArticle().execute(articleurl,currentTemplate);
                break;

            case "5" :
                break;

            case "6" :
                break;

            case "7" :
                break;

            case "8" :
                webView.loadUrl(articleurl);
                break;

            case "9" :
                webView.loadUrl(articleurl);
                break;

            default :
                webView.loadUrl(articleurl);


        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // When the bottom_banner string is empty, webView is set to fill its parent with a weight
        // of 0.
        if(getString(R.string.bottom_banner).equals("")){
            param.weight = 0.0f;
            webView.setLayoutParams(param);

        }

    }

    @Override
    public void onBackPressed(){
        // Back closes the activity at once instead of stepping back through the WebView history.
        finish();
    }

    /**
     * Valid only after onCreate has set webViewParsed. The HTML is rendered as it is (a "#" or "%"
     * in it is no URL syntax) with a UTF-8 charset, in place of the raw page.
     */
    public static void LoadWeb(String htmlToLoad){
        webViewParsed.loadDataWithBaseURL(null, htmlToLoad, "text/html; charset=utf-8", "UTF-8", null);
        webView.setVisibility(View.GONE);
        webViewParsed.setVisibility(View.VISIBLE);
    }



}
