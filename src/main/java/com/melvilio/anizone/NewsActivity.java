/*
 * Shows a paged, endlessly scrolling list of news items from the website chosen in preferences,
 * with bookmarked titles flagged. initControl builds the fetcher, resets the paging cursor and
 * attaches a new adapter. The adapter calls loadNews for each next page and refreshList on
 * refresh. loadNews starts a GetNewsData task, which fetches the page for pageParam off the main
 * thread; its onPostExecute adds the parsed items and moves pageParam on. Dismissing the settings
 * popup reruns initControl, and an interstitial ad is shown as soon as it loads.
 */
package com.melvilio.anizone;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.adapter.NewsAdapter;
import com.melvilio.ext.Pop;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.BookmarkItem;
import com.melvilio.model.NewsItem;
import com.melvilio.repo.DbRepo;
import com.melvilio.request.NewsExecutor;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.robohorse.gpversionchecker.GPVersionChecker;
import com.robohorse.gpversionchecker.base.CheckingStrategy;
import com.softw4re.views.InfiniteListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;

    @BindView(R.id.mainList) InfiniteListView mListView;
    @BindView(R.id.noresult) LinearLayout noresult;

    private NewsAdapter mAdapter;
    private NewsExecutor ne;
    /**
     * Paging cursor passed to the requester. initControl and refreshList set it to the initial
     * value, and it is replaced by the parser's next value after each page that yields items.
     */
    private String pageParam = "";

    private DbRepo repo;
    private Pop pop;
    /**
     * Reread from the repository at the start of each loadNews, so every page is checked against
     * the bookmarks current at that moment.
     */
    private List<BookmarkItem> bookmarkList;
    /**
     * Kept so loadNews can cancel a load that is still running.
     */
    private GetNewsData loadTask = null;

    InterstitialAd mInterstitialAd;

    /**
     * Rerunning initControl on dismissal rereads the active-website preference and starts again
     * from the first page with a fresh adapter and executor.
     */
    OnDismissListener popDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogPlus dialog) {
            initControl();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_news);
        initBottomMenu(0);
        initControl();
        loadInterstitialAds();

        // Uses the once-per-day checking strategy, so the version check does not run on every
        // launch.
        new GPVersionChecker.Builder(this)
                .setCheckingStrategy(CheckingStrategy.ONE_PER_DAY)
                .create();
    }

    private void initControl() {
        repo = new DbRepo(context);
        pop = new Pop(context);
        ne = new NewsExecutor(context);
        pageParam = ne.requester.getInitialParam();

        toolbarTitle.setText(resHelper.getString(R.string.news_toolbar_title));

        // The stored preference is an index into the website_value array, so it must lie within
        // that array or the lookup throws.
        String[] webNames = resHelper.getArrayString(R.array.website_value);
        int webSelectedId = PrefHelper.getPrefActiveNews(context);
        String webSelectedName = webNames[webSelectedId];
        toolbarDesc.setText(resHelper.getString(R.string.news_toolbar_desc) + " " + webSelectedName);

        mAdapter = new NewsAdapter((Activity) context, R.layout.item_news, new ArrayList<NewsItem>()) {
            @Override
            public void onNewLoadRequired() {
                loadNews();
            }

            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onItemClick(int index) {
                // Nothing here
            }

            @Override
            public void onItemLongClick(int index) {
                // Nothing here
            }
        };

        mListView.setAdapter(mAdapter);
        loadNews();
    }

    /**
     * Compares each item's title with every bookmark title; for example, 20 items and 5 bookmarks
     * make 100 comparisons. marked is the same list as newsList, so items are flagged in place and
     * the argument itself is returned. Items with no matching bookmark are left unchanged.
     */
    public List<NewsItem> markBookmark(List<NewsItem> newsList) {
        List<NewsItem> marked = newsList;
        for(int a=0; a<newsList.size(); a++)
        {
            NewsItem news = newsList.get(a);
            for (BookmarkItem bookmark : bookmarkList) {
                if (bookmark.getTitle().equals(news.getTitle())) {
                    marked.get(a).setBookmarked(true);
                }
            }
        }

        return marked;
    }

    public void loadNews(){
        bookmarkList = repo.getAllBookmark();
        // A load still running is cancelled first, so its page does not join a list that was
        // emptied since; the list asks for a next page only once the last one is in.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new GetNewsData();
        loadTask.execute();
    }

    public void refreshList(){
        pageParam = ne.requester.getInitialParam();
        mListView.clearList();
        loadNews();
    }

    @OnClick(R.id.toolbar_setting) public void openSetting(View v) {
        pop.selectWebsite(popDismissListener);
    }

    /**
     * The listener shows the interstitial the moment it finishes loading, without waiting for any
     * user action.
     */
    private void loadInterstitialAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private class GetNewsData extends AsyncTask<Void, Void, Document> {

        @Override
        protected void onPreExecute() {
            // Hides any no-result view left by an earlier empty load before the spinner starts, so
            // a later refresh can fill the list again.
            noresult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.startLoading();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document document = null;
            try {
                // If the first fetch parses to no items, the same pageParam is fetched once more,
                // and that second result is kept whatever it holds.
                document = ne.requester.get(pageParam);
                ne.parser.setDocument(document);
                if(!ne.parser.any()){
                    document = ne.requester.get(pageParam);
                    ne.parser.setDocument(document);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed fetch leaves no page, so the previous page is not listed again.
                ne.parser.setDocument(null);
            }

            return document;
        }

        @Override
        protected void onPostExecute(Document result) {
            // Reads items from the parser state set in doInBackground, not from result. A
            // cancelled task never reaches here, because AsyncTask calls onCancelled instead.
            ArrayList<NewsItem> newsList = ne.parser.getAll();
            if (newsList != null && newsList.size() > 0) {
                mListView.addAll(markBookmark(newsList));
                mListView.hasMore(true);
                pageParam = ne.parser.getNextParam();
            } else {
                // The empty view replaces the list only when nothing has been shown yet. An empty
                // later page just ends paging through hasMore(false) and keeps what is already
                // listed.
                if(mAdapter.getCount() == 0){
                    noresult.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                mListView.hasMore(false);
            }

            mListView.stopLoading();
        }
    }
}
