// Stand-in for the unserved InfiniteListView library: the adapter that the list asks for more
// items, for a refresh and about item clicks.
package com.softw4re.views;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public abstract class InfiniteListAdapter<T> extends ArrayAdapter<T> {

    public InfiniteListAdapter(Activity activity, int layout, ArrayList<T> items) {
        super(activity, layout, items);
    }

    public abstract void onNewLoadRequired();

    public abstract void onRefresh();

    public abstract void onItemClick(int position);

    public abstract void onItemLongClick(int position);
}
