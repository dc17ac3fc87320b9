/*
 * Shows one news article in a WebView, with a banner ad. The page at the URL extra is fetched off
 * the main thread and the parser extracts its article HTML. That HTML is filtered through a jsoup
 * whitelist and wrapped in a styled page before display. onCreate reads the URL and Title extras
 * and starts GetNewsData, whose onPostExecute hands the parser's HTML to openWebView. The toolbar
 * can open the original page in NewsBrowserActivity or share the title and link through an app
 * picked from a dialog. Both back paths cancel a running fetch and destroy the WebView, and the
 * banner follows the activity's pause, resume and destroy.
 */
package com.melvilio.anizone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melvilio.adapter.ShareSelectAdapter;
import com.melvilio.ext.Navigator;
import com.melvilio.model.ShareItem;
import com.melvilio.request.NewsExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class NewsViewerActivity extends BaseActivity {

    @BindView(R.id.loader) LinearLayout loader;
    @BindView(R.id.loader_text) TextView loaderText;
    @BindView(R.id.content) WebView content;

    @BindView(R.id.adView) AdView mAdView;

    private NewsExecutor ne;
    private String url = "";
    private String title = "";

    /**
     * Kept so back() and onBackPressed can cancel a fetch that is still running.
     */
    private GetNewsData getAsync = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_news_viewer);
        Bundle b = getIntent().getExtras();
        // Without extras no fetch starts and the WebView stays empty, but the ad still loads.
        if(b != null){
            url = b.getString("URL");
            title = b.getString("Title");
            initControl();
        }
        loadAds();
    }

    private void loadAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initControl() {
        ne = new NewsExecutor(context, url);
        loaderText.setText("");

        getAsync = new GetNewsData();
        getAsync.execute();
    }

    @SuppressLint("NewApi")
    private void openWebView(String data){
        // TEXT_AUTOSIZING exists only from KitKat on, so older releases fall back to NORMAL. This
        // version check is what lets the NewApi warning be suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        content.getSettings().setJavaScriptEnabled(true);
        content.loadDataWithBaseURL("file:///android_asset/", getHtmlData(cleanBody(data)), "text/html", "utf-8", null);
        content.setWebViewClient(new WebViewController());
    }

    private String cleanBody(String bodyHTML) {
        if (bodyHTML == null) {
            return null;
        }
        // Starts from jsoup's relaxed list and adds iframes, limited to src, width, height,
        // frameborder and allowfullscreen. An iframe src is kept only for http or https.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https");
        // The article url is the base for resolving relative links while cleaning; an empty base
        // is used when url is null.
        return Jsoup.clean(bodyHTML, url == null ? "" : url, whitelist);
    }

    private String getHtmlData(String bodyHTML) {
        // The inline style loads the Lato font from assets at 13px and shrinks images and iframes
        // to the view width. Links are shown in black without underline.
        String head = "<head><style type=\"text/css\">@font-face {font-family: typeface;" +
                "src: url(\"file:///android_asset/fonts/LatoLatin-Regular.ttf\")}" +
                "body{font-family: typeface;font-size: 13px;}img{max-width: 100%; display: block;" +
                "height: auto;margin-bottom:10px;}iframe{display:block;max-width:100%;" +
                "margin-top:10px;margin-bottom:10px;}a{color: #000000; text-decoration: none;}" +
                "</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Returning true after loading the link here keeps followed links inside this WebView.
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

    public void clearBrowser() {
        content.clearHistory();
        content.clearFormData();
        content.clearCache(true);
        content.destroy();
    }

    @OnClick(R.id.toolbar_back) public void back(View v){
        // Cancelling before the WebView is destroyed means a late result is not delivered, since a
        // cancelled AsyncTask skips onPostExecute.
        if(getAsync != null){
            getAsync.cancel(true);
        }
        clearBrowser();
        super.onBackPressed();
    }

    @OnClick(R.id.toolbar_browser) public void browse(View v){
        Bundle b = new Bundle();
        // Uses the same URL and Title keys that NewsBrowserActivity reads from its extras.
        b.putString("URL", url);
        b.putString("Title", title);
        navigator.navigate(Navigator.NEWSBROWSER, b);
    }

    @OnClick(R.id.toolbar_share) public void share(View v){
        // Builds a plain-text send intent. The subject is the title; the body is the title, a
        // blank line, the url, a blank line and the share footer.
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = title + "\n\n" + url + "\n\n" + resHelper.getString(R.string.share_footer);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        // appNames is filled in the same order as activities, so the row index the dialog reports
        // picks the matching app; for example, the third row gives activities.get(2).
        final List<ResolveInfo> activities = getPackageManager().queryIntentActivities(sharingIntent, 0);
        List<ShareItem> appNames = new ArrayList<>();
        for(ResolveInfo info : activities){
            appNames.add(new ShareItem(info.loadLabel(getPackageManager()).toString(), info.loadIcon(getPackageManager())));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resHelper.getString(R.string.share_header_choose_app));
        builder.setAdapter(new ShareSelectAdapter((Activity) context, appNames), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                final ResolveInfo info = activities.get(item);
                // Setting the package sends the intent straight to the chosen app instead of
                // showing the system chooser again.
                sharingIntent.setPackage(info.activityInfo.packageName);
                startActivity(sharingIntent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // As in back(), a fetch still running is cancelled before the WebView is destroyed.
        if(getAsync != null){
            getAsync.cancel(true);
        }
        super.onBackPressed();
        clearBrowser();
    }

    private class GetNewsData extends AsyncTask<Void, Void, Document> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document document = null;
            try {
                document = ne.requester.go(url);
                ne.parser.setDocument(document);
                // When the first document parses to nothing, the url is fetched once more and the
                // second document is kept. An IOException skips the remaining steps and leaves the
                // parser as it was.
                if(!ne.parser.any()){
                    document = ne.requester.go(url);
                    ne.parser.setDocument(document);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return document;
        }

        @Override
        protected void onPostExecute(Document result) {
            String html = ne.parser.getHtmlViewer();
            openWebView(html);
        }
    }

    @Override
    public void onPause(){
        // The ad pauses before the activity pauses and resumes after it resumes, and it is
        // destroyed before the activity. The null checks skip the ad whenever the field is unset.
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
