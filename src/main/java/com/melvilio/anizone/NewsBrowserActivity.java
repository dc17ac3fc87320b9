/*
 * Opens a page in a WebView with JavaScript on, taking the address and title from the URL and
 * Title extras and showing them in the toolbar. Links followed inside the page load in the same
 * WebView. The loader is shown from page start until page finish. Leaving by either back path
 * clears the WebView's cache, history and form data and then destroys it.
 */
package com.melvilio.anizone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;

public class NewsBrowserActivity extends BaseActivity {

    @BindView(R.id.loader) LinearLayout loader;
    @BindView(R.id.loader_text) TextView loaderText;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;

    @BindView(R.id.browser) WebView browser;

    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_news_reader);

        Bundle b = getIntent().getExtras();
        // Without extras nothing is loaded, and the toolbar texts stay as laid out.
        if(b != null){
            url = b.getString("URL");
            title = b.getString("Title");
            initControl();
        }
    }

    private void initControl() {
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebChromeClient(new WebChromeClient());
        browser.loadUrl(url);
        browser.setWebViewClient(new WebViewController());

        toolbarTitle.setText(title);
        toolbarDesc.setText(url);
        loaderText.setText("");
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to another app.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        browser.clearCache(true);
        browser.clearHistory();
        browser.clearFormData();
        browser.destroy();
    }

    @OnClick(R.id.toolbar_back) public void back(View v){
        // Calls the superclass directly, not this class's onBackPressed, so the WebView cleanup
        // below runs once and not twice.
        super.onBackPressed();
        browser.clearCache(true);
        browser.clearHistory();
        browser.clearFormData();
        browser.destroy();
    }
}
