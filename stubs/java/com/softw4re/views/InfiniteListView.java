// Stand-in for the unserved InfiniteListView library: a ListView inside a SwipeRefreshLayout with
// a loading indicator. Scrolling to the last item while more is available asks the adapter for
// more; a pull asks it to refresh.
package com.softw4re.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

public class InfiniteListView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefresh;
    private final ListView listView;
    private final ProgressBar loadingView;
    private InfiniteListAdapter adapter;
    private boolean hasMore;
    private boolean loading;

    public InfiniteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    adapter.onRefresh();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                if (adapter != null && hasMore && !loading && totalCount > 0
                        && firstVisible + visibleCount == totalCount) {
                    adapter.onNewLoadRequired();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.onItemClick(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.onItemLongClick(position);
                return true;
            }
        });
    }

    public void setAdapter(InfiniteListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void addAll(List items) {
        adapter.addAll(items);
    }

    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void startLoading() {
        loading = true;
        if (!swipeRefresh.isRefreshing()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    public void clearList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }
}
