/*
 * Shows one news article inside the app. The address arrives as the intent's data, and a
 * background task fetches and parses it. The extracted HTML is then cleaned, wrapped in a styled
 * page and loaded into the WebView, with a banner ad below. Both back paths cancel a running
 * fetch, destroy the WebView and navigate to the news screen.
 */
package com.melvilio.anizone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melvilio.ext.Navigator;
import com.melvilio.request.NewsExecutor;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class ExtNewsViewerActivity extends BaseActivity {
    @BindView(R.id.loader) LinearLayout loader;
    @BindView(R.id.loader_text) TextView loaderText;
    @BindView(R.id.toolbar_browser) ImageView toolbarBrowser;
    @BindView(R.id.toolbar_share) ImageView toolbarShare;
    @BindView(R.id.content) WebView content;
    @BindView(R.id.adView) AdView mAdView;
    private NewsExecutor ne;
    /**
     * Replaced in onCreate by the intent's data string, which is null when the intent carries no
     * data.
     */
    private String url = "";
    /**
     * Kept so both back paths can cancel a fetch that is still running.
     */
    private GetNewsData getAsync = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(ExtNewsViewerActivity.this, R.layout.activity_news_viewer);
        Intent it = getIntent();
        url = it.getDataString();
        initControl();
        loadAds();
    }

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Must run after url is set, because the NewsExecutor is built from that url. The browser and
     * share icons stay hidden on this screen.
     */
    private void initControl() {
        ne = new NewsExecutor(context, url);
        loaderText.setText("");
        toolbarBrowser.setVisibility(View.GONE);
        toolbarShare.setVisibility(View.GONE);
        getAsync = new GetNewsData();
        getAsync.execute();
    }

    private class GetNewsData extends AsyncTask<Void , Void, Document> {
        protected void onPreExecute() { }
        /**
         * Runs off the UI thread. onPostExecute reads the parser state kept in ne, not the
         * returned Document. After the single retry, the second response is kept whether or not it
         * parsed. An IOException from either request ends with a null result.
         */
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = ne.requester.go(url);
                ne.parser.setDocument(doc);
                // Retry once when the first response had nothing to parse
                if(!ne.parser.any()){
                    doc = ne.requester.go(url);
                    ne.parser.setDocument(doc);
                }
            } catch (IOException e) {
                e.printStackTrace();
                doc = null;
            }
            return doc;
        }
        /**
         * Runs on the UI thread, and only if the task was not cancelled. When there is no HTML,
         * cleaning is skipped.
         */
        protected void onPostExecute(Document result) {
            String webViewData = ne.parser.getHtmlViewer();
            if (webViewData != null) {
                webViewData = cleanBody(webViewData);
            }
            openWebView(webViewData);
        }
    }

    @SuppressLint("NewApi")
    private void openWebView(String data){
        // Text autosizing is available from KitKat on, so earlier versions use the normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        content.getSettings().setJavaScriptEnabled(true);
        // With the asset folder as the base URL, relative references in the page resolve inside
        // the app's assets.
        content.loadDataWithBaseURL("file:///android_asset/", getHtmlData(data), "text/html", "utf-8", null);
        content.setWebViewClient(new WebViewController());
    }
    private String cleanBody(String bodyHTML) {
        // Starts from jsoup's relaxed list and adds iframes that may keep only their src, size,
        // border and fullscreen attributes, with src limited to http and https. Embedded frames
        // therefore survive cleaning, while script tags are stripped.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https");
        // Relative URLs are resolved against the article address, and a null url is passed as an
        // empty string.
        return Jsoup.clean(bodyHTML, url == null ? "" : url, whitelist);
    }
    /**
     * For example, "<p>Hi</p>" becomes "<html><head>…</head><body><p>Hi</p></body></html>". The
     * style uses the bundled asset font at 13px, fits images and iframes to the screen width and
     * draws links black without underline.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><style type=\"text/css\">@font-face {font-family: typeface;src: url(\"file:///android_asset/fonts/LatoLatin-Regular.ttf\")}body{font-family: typeface;font-size: 13px;}img{max-width: 100%; display: block;height: auto;}iframe{display:block;max-width:100%;margin-top:10px;margin-bottom:10px;}a{color: #000000; text-decoration: none;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * destroy leaves the WebView unusable, so this is called only when leaving the screen.
     */
    public void clearBrowser(){
        content.clearHistory();
        content.clearFormData();
        content.clearCache(true);
        content.destroy();
    }
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loader.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loader.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.toolbar_back)
    public void back(View view) {
        // A fetch still running is cancelled, so it does not load into the destroyed WebView.
        if (getAsync != null) {
            getAsync.cancel(true);
        }
        clearBrowser();
        navigator.navigate(Navigator.NEWS, true);
    }
    /**
     * Repeats the toolbar back steps in place of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (getAsync != null) {
            getAsync.cancel(true);
        }
        clearBrowser();
        navigator.navigate(Navigator.NEWS, true);
    }
    /**
     * The banner follows the activity: it pauses before the activity pauses, resumes after it
     * resumes, and is destroyed before it is.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
