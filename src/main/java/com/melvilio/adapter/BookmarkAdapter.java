package com.melvilio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvilio.anizone.R;
import com.melvilio.ext.Navigator;
import com.melvilio.model.BookmarkItem;
import com.melvilio.repo.DbRepo;
import com.softw4re.views.InfiniteListAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for saved bookmarks. Each row has a delete button, and deleting updates both the
 * database and the visible list.
 */
public class BookmarkAdapter extends InfiniteListAdapter<BookmarkItem>{
    Activity act;
    private ArrayList<BookmarkItem> mDataset;
    int layout;

   public BookmarkAdapter(Activity act, int layout, ArrayList<BookmarkItem> myDataset) {
        super(act, layout, myDataset);
        this.act = act;
        // The same list object is passed to super and kept here, so size, lookup and clear all act
        // on the caller's list.
        this.mDataset = myDataset;
        this.layout = layout;
    }

    /**
     * Return the size of the dataset
     */
    @Override
    public int getCount() {
        return mDataset.size();
    }

    /**
     * Return the data item at the specified position.
     */
    @Override
    public BookmarkItem getItem(int pos) {
        return mDataset.get(pos);
    }

    /**
     * Will get called to provide the ID that
     * is passed to the OnItemClickListener::onItemClick(int)
     */
    @Override
    public long getItemId(int pos) {
        // indexOf compares with equals, so when two equal items exist, both rows get the id of the
        // first one.
        return mDataset.indexOf(getItem(pos));
    }

    @Override
    public void clear(){
        mDataset.clear();
    }

    /**
     * Describe an item view and the data within.
     * This method is called by the hosting
     * ListView. It can be called 1..n times to
     * display the list each time have different
     * content.
     *
     * This method returns a view, which may either
     * be created or recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder wrapper;
        if(row == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflater.inflate(layout, null);
            // Cache the list-item's subviews:
            wrapper = new ViewHolder(row);
            // setTag with a key needs an application resource id; the string resource ids serve
            // only as unique keys.
            row.setTag(R.string.wrapper_tag_key, wrapper);
        }
        else {
            wrapper = (ViewHolder)row.getTag(R.string.wrapper_tag_key);
        }
        // BEGIN: SET THE DATA
        BookmarkItem item = mDataset.get(position);
        wrapper.mTitle.setText(item.getTitle());
        wrapper.mEditor.setText(item.getPublisher());
        wrapper.mDate.setText(item.getDate());
        wrapper.mSummary.setText(Html.fromHtml(item.getSummary()));
        Picasso.with(getContext()).load(item.getImageUri()).into(wrapper.mImage);
        // The icon is set on every bind, so a recycled row always shows the delete icon.
        wrapper.btnBookmark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_black_24dp));
        // Tags are rewritten on each bind, so a recycled row's listeners read the item now shown,
        // not the one it first held.
        wrapper.btnBookmark.setTag(R.string.bookmark_item_tag_key,item);


        wrapper.btnBookmark.setOnClickListener(bookmarkListener);

        // END: SET THE DATA
        row.setTag(R.string.item_tag_key, item);
        // Return the view:
        row.setOnClickListener(linkListener);
        return (row);
    }

    View.OnClickListener linkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            BookmarkItem o = (BookmarkItem) v.getTag(R.string.item_tag_key);
            params.putString("URL", o.getUri());
            params.putString("Title", o.getTitle());
            Navigator nav = new Navigator(v.getContext());
            nav.navigate(Navigator.NEWSVIEWER, params);
        }
    };

    View.OnClickListener bookmarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final BookmarkItem item = (BookmarkItem)v.getTag(R.string.bookmark_item_tag_key);

            DbRepo repo = new DbRepo(getContext());
            // The row leaves the database before it leaves the list; the toast does not depend on
            // a delete result.
            repo.deleteBookmark(item);

            Toast.makeText(getContext(), R.string.bookmark_delete_success, Toast.LENGTH_LONG).show();
            remove(item);
            // Calling this after remove makes the ListView rebind the remaining rows.
            notifyDataSetChanged();
        }
    };


    /**
     * A placeholder for the views
     * associated with each list-item.
     * This technique is used to avoid the need
     * to call findViewById() repeatedly.
     */
    public class ViewHolder{
        @BindView(R.id.summary) TextView mSummary;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.editor) TextView mEditor;
        @BindView(R.id.image) ImageView mImage;
        @BindView(R.id.bookmark_button) ImageView btnBookmark;
        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }

    }

    /**
     * Gets called when the List displayed by the
     * AdapterView has been scrolled to the
     * bottom.
     */
    @Override
    public void onNewLoadRequired() {
        // Do nothing:
    }

    @Override
    public void onRefresh() {
        // Do nothing:
    }

    //***** EVENTS *****//
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(int position) {
    }
}
