/*
 * Lists the bookmarks saved in the local database, or shows a no-result panel when there are none.
 * onCreate binds the layout, selects bottom tab 2 and builds an adapter whose load and refresh
 * callbacks lead back to loadNews and refreshList, then loads once.
 */
package com.melvilio.anizone;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.adapter.BookmarkAdapter;
import com.melvilio.model.BookmarkItem;
import com.melvilio.repo.DbRepo;
import com.softw4re.views.InfiniteListView;

import java.util.ArrayList;
import java.util.List;

public class BookmarkActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;
    @BindView(R.id.toolbar_setting) ImageView toolbarSetting;
    @BindView(R.id.noresult) LinearLayout noresult;
    private BookmarkAdapter mAdapter;
    @BindView(R.id.mainList) InfiniteListView mListView;

    private DbRepo repo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(BookmarkActivity.this, R.layout.activity_bookmark);
        initBottomMenu(2);
        initControl();
    }

    private void initControl() {
        repo= new DbRepo(context);
        toolbarTitle.setText(resHelper.getString(R.string.bookmark_toolbar_title));
        toolbarDesc.setText(resHelper.getString(R.string.bookmark_toolbar_desc));
        toolbarSetting.setVisibility(View.GONE);
        // The adapter starts empty and gets its rows from loadNews. Item clicks and long clicks do
        // nothing on this screen.
        mAdapter = new BookmarkAdapter((Activity)context, R.layout.item_news, new ArrayList<BookmarkItem>()) {
            @Override
            public void onNewLoadRequired() {
                loadNews();
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onRefresh() {
                refreshList();
            }
        };
        mListView.setAdapter(mAdapter);
        loadNews();
    }

    /**
     * Reads every bookmark at once on the calling thread. When there are rows, they are added and
     * hasMore(false) tells the list that no further pages exist. When there are none, the list is
     * hidden and the no-result panel is shown. The loading indicator stops in both cases.
     */
    public void loadNews(){
        noresult.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.startLoading();
        List<BookmarkItem> data = repo.getAllBookmark();
        if(data.size()>0) {
            mListView.addAll(data);
            mListView.hasMore(false);
        }else{
            noresult.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        mListView.stopLoading();
    }

    /**
     * Clearing first keeps a reload from adding the same bookmarks a second time.
     */
    public void refreshList(){
        mListView.clearList();
        loadNews();
    }
}
