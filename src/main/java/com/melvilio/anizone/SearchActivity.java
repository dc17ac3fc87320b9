/*
 * Runs a keyword search on the user's chosen news site and shows the results in an endless list,
 * one page at a time. initControl picks a requester and parser pair from a stored preference and
 * wires the search bar and the list's load and refresh callbacks to loadNews and refreshList. Each
 * load runs GetSearchData, which fetches a page for the current keyword and page parameter in the
 * background and hands it to the parser. Back on the main thread it adds the parsed items, flagged
 * against the stored bookmarks, and moves the page parameter on. pageKeyword and pageIndex are the
 * shared state, and a new search resets both before clearing the list and loading.
 */
package com.melvilio.anizone;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.melvilio.adapter.NewsAdapter;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.BookmarkItem;
import com.melvilio.model.NewsItem;
import com.melvilio.parser.INewsParser;
import com.melvilio.parser.news.CrunchyrollParser;
import com.melvilio.parser.news.JurnalOtakuParser;
import com.melvilio.repo.DbRepo;
import com.melvilio.request.INewsRequest;
import com.melvilio.request.news.CrunchyrollRequest;
import com.melvilio.request.news.JurnalOtakuRequest;
import com.softw4re.views.InfiniteListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.searchBar)       MaterialSearchBar searchBar;
    @BindView(R.id.loader)          LinearLayout loader;
    @BindView(R.id.noresult)          LinearLayout noresult;
    @BindView(R.id.mainList)        InfiniteListView mListView;

    private NewsAdapter mAdapter;
    private INewsRequest requester;
    private INewsParser parser;
    private DbRepo repo;
    /**
     * Bookmarks read from the database at the start of each load; markBookmark compares results
     * against them.
     */
    private List<BookmarkItem> bookmarkList;
    /**
     * Keyword sent with every page request. It is set only when a search is confirmed, so
     * refreshList repeats the last search.
     */
    private String pageKeyword = "";
    /**
     * Page parameter in the active requester's own format: it starts at the requester's initial
     * search value and is replaced by the parser's next value after each page that had results.
     */
    private String pageIndex = "";
    /**
     * Kept so loadNews can cancel a load that is still running.
     */
    private GetSearchData loadTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_search);
        initBottomMenu(1);
        initControl();
    }

    /*-----
    Init Control
    ------*/
    private void initControl() {
        repo = new DbRepo(context);
        bookmarkList =  new ArrayList<>();

        // A stored value of 2 selects Jurnal Otaku and any other value selects Crunchyroll; the
        // parser is built from the same requester's base URI, so the pair always matches one site.
        if (PrefHelper.getPrefActiveNews(context) == 2){
            requester = new JurnalOtakuRequest();
            parser = new JurnalOtakuParser(requester.getBaseUri());
            searchBar.setHint( resHelper.getString(R.string.search_in) + " Jurnal Otaku");
        } else {
            requester = new CrunchyrollRequest();
            parser = new CrunchyrollParser(requester.getBaseUri());
            searchBar.setHint( resHelper.getString(R.string.search_in) + " Crunchyroll");
        }

        pageIndex = requester.getInitialSearchParam();

        loader.setVisibility(View.GONE);

        // The list calls onNewLoadRequired when it wants another page and onRefresh when it wants
        // a fresh list; both end in loadNews.
        mAdapter = new NewsAdapter((Activity) context, R.layout.item_news, new ArrayList<NewsItem>() ) {
            @Override
            public void onNewLoadRequired() {
                loadNews();
            }

            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }

        };
        mListView.setAdapter(mAdapter);

        searchBar.setSpeechMode(false);
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {

            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                // Reads the bar's own text rather than the text argument, then resets the page
                // parameter and clears the list so a new keyword starts from its first page.
                pageKeyword = searchBar.getText().toString();
                pageIndex = requester.getInitialSearchParam();
                mListView.clearList();
                loadNews();
            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }
        });
    }
    /*-----
  Bookmark Item
  -------*/
    public List<NewsItem> markBookmark(List<NewsItem> data){
        // data2 is the same list object as data, so items are flagged in place and that list is
        // returned. Titles must match exactly, and flags are only ever set to true. Example:
        // results titled A, B, C with one bookmark titled B flag only index 1.
        List<NewsItem> data2 = data;
        for (int i=0; i< data.size() ; i++){
            NewsItem dt = data.get(i);
            for (BookmarkItem bt : bookmarkList) {
                if (bt.getTitle().equals(dt.getTitle())) {
                    data2.get(i).setBookmarked(true);
                }
            }
        }
        return  data2;
    }

    /*-----
    Load News
    ------*/
    public void loadNews() {
        // Reread on every load so items bookmarked since the previous page are flagged too.
        bookmarkList = repo.getAllBookmark();
        // A load still running is cancelled first, so its page does not join a list that was
        // emptied since; the list asks for a next page only once the last one is in.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new GetSearchData();
        loadTask.execute();

    }

    /*-----
    Refresh List
    ------*/
    public void refreshList() {
        // pageKeyword is kept, so a refresh runs the current search again from its first page.
        pageIndex = requester.getInitialSearchParam();
        mListView.clearList();
        loadNews();
    }



    /**
     * Fetches and parses one page; it reads pageIndex and pageKeyword when it runs, not when it is
     * created.
     */
    private class GetSearchData extends AsyncTask<Void, Void, Document> {
        @Override
        protected void onPreExecute() {
            // Undoes the no-result state an earlier empty search may have left, so the loading
            // indicator shows in the list.
            noresult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.startLoading();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;

            try {
                doc = requester.search(pageIndex, pageKeyword);
                parser.setDocument(doc);

                // If the first response parses to nothing, the same page is requested once more; a
                // second empty answer then counts as no results.
                if (!parser.any()) {
                    doc = requester.search(pageIndex, pageKeyword);
                    parser.setDocument(doc);
                }
            } catch (IOException e) {
                e.printStackTrace();
                doc = null;
                // A failed fetch leaves no page, so the previous page is not listed again.
                parser.setDocument(doc);
            }

            // onPostExecute reads the items from the parser, not from this return value, so the
            // outcome depends on the document the parser now holds.
            return doc;
        }

        /**
         * AsyncTask does not call onPostExecute for a task cancelled through loadNews, so only the
         * latest task adds a page.
         */
        @Override
        protected void onPostExecute(Document result) {
            // Response
            ArrayList<NewsItem> resp = parser.searchAll();

            // A non-empty page is appended and the next page parameter taken from the parser. An
            // empty or null page ends paging, and the no-result panel replaces the list only when
            // nothing was listed before.
            if (resp != null && resp.size() > 0 ) {
                mListView.addAll(markBookmark(resp));
                mListView.hasMore(true);
                pageIndex = parser.getNextSearchParam();
            } else {
                if (mAdapter.getCount() == 0){
                    noresult.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                mListView.hasMore(false);
            }

                // Reached on both branches, so the loading indicator always ends.
                mListView.stopLoading();
        }

    }


}
