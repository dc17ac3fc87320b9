/*
 * Turns a list of NewsItem objects into rows showing a title, editor, date, HTML-rendered summary,
 * Picasso-loaded image and bookmark icon. getView stores the item as a view tag, and on the
 * bookmark icon also its position; the two shared listeners read these tags back. A row tap opens
 * the news viewer through Navigator. A bookmark tap either reports the item as already saved, or
 * asks for confirmation, writes a BookmarkItem through DbRepo and marks the shared list entry as
 * bookmarked.
 */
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
import com.melvilio.model.NewsItem;
import com.melvilio.repo.DbRepo;
import com.softw4re.views.InfiniteListAdapter;
import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NewsAdapter extends InfiniteListAdapter<NewsItem>{
    /**
     * Host activity; used only to get the inflater service.
     */
    Activity act;
    private ArrayList<NewsItem> mDataset;
    int layout;

   public NewsAdapter(Activity act, int layout, ArrayList<NewsItem> myDataset) {
        super(act, layout, myDataset);
        this.act = act;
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
    public NewsItem getItem(int pos) {
        // A pos outside 0 to getCount() - 1 throws IndexOutOfBoundsException, as with any
        // ArrayList lookup.
        return mDataset.get(pos);
    }

    /**
     * Will get called to provide the ID that
     * is passed to the OnItemClickListener::onItemClick(int)
     */
    @Override
    public long getItemId(int pos) {
        // indexOf matches by equals and returns the first hit. Distinct items get their own
        // position, while equal items share the lowest index.
        return mDataset.indexOf(getItem(pos));
    }

    @Override
    public void clear(){
        // Empties the caller's list object itself, since only its reference was stored.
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
        // With no row to recycle, inflate one and cache its ViewHolder under wrapper_tag_key. A
        // recycled row hands back the holder cached earlier.
        if(row == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflater.inflate(layout, null);
            // Cache the list-item's subviews:
            wrapper = new ViewHolder(row);
            row.setTag(R.string.wrapper_tag_key, wrapper);
        }
        else {
            wrapper = (ViewHolder)row.getTag(R.string.wrapper_tag_key);
        }
        // BEGIN: SET THE DATA
        NewsItem item = mDataset.get(position);
        wrapper.mTitle.setText(item.getTitle());
        wrapper.mEditor.setText(item.getEditorBy());
        wrapper.mDate.setText(item.getDateDisplay());
        wrapper.mSummary.setText(Html.fromHtml(item.getSummary()));
        // Picasso loads asynchronously and ties the request to the ImageView, so a recycled row's
        // earlier load is replaced.
        Picasso.with(getContext()).load(item.getImageUri()).into(wrapper.mImage);

        // The shared bookmarkListener learns which item and position were tapped only from these
        // two tags.
        wrapper.btnBookmark.setTag(R.string.bookmark_item_tag_key,item);
        wrapper.btnBookmark.setTag(R.string.bookmark_item_pos_tag_key, position);
        wrapper.btnBookmark.setOnClickListener(bookmarkListener);
        // The icon is reset to the outline first and switched to the filled one only for
        // bookmarked items. Without the reset, a row recycled from a bookmarked item would keep
        // the filled icon.
        wrapper.btnBookmark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bookmark_border_black_24dp));
        if(item.isBookmarked()){
            wrapper.btnBookmark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bookmark_black_24dp));
        }

        // END: SET THE DATA
        row.setTag(R.string.item_tag_key, item);
        // Return the view:
        row.setOnClickListener(linkListener);
        return (row);
    }

    /**
     * Reads the item from the row's item_tag_key tag and passes its uri and title, under the keys
     * URL and Title, to the NEWSVIEWER destination.
     */
    View.OnClickListener linkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            NewsItem o = (NewsItem) v.getTag(R.string.item_tag_key);
            params.putString("URL", o.getUri());
            params.putString("Title", o.getTitle());
            Navigator nav = new Navigator(v.getContext());
            nav.navigate(Navigator.NEWSVIEWER, params);
        }
    };

    View.OnClickListener bookmarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ImageView btnBookmark = (ImageView)v;
            final NewsItem item = (NewsItem)v.getTag(R.string.bookmark_item_tag_key);
            final Integer pos = (Integer)v.getTag(R.string.bookmark_item_pos_tag_key);

            // An item already bookmarked only gets a short toast; this listener never removes a
            // bookmark.
            if(item.isBookmarked()){
                Toast.makeText(getContext(), R.string.bookmark_exist, Toast.LENGTH_SHORT).show();
            }else {
                // Nothing is saved until OK is pressed; the no button gets no listener.
                new LovelyStandardDialog(getContext())
                        .setTopColorRes(R.color.colorPrimary)
                        .setButtonsColorRes(R.color.colorPrimaryDark)
                        .setIcon(R.drawable.ic_bookmark_border_black_24dp)
                        .setTitle(R.string.bookmark_confirm_body)
                        .setMessage(item.getTitle())
                        .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BookmarkItem bookmarkItem = new BookmarkItem();
                                bookmarkItem.setTitle(item.getTitle());
                                bookmarkItem.setEditor(item.getEditorBy());
                                bookmarkItem.setPublisher(item.getPublisher());
                                bookmarkItem.setSummary(item.getSummary());
                                bookmarkItem.setDate(item.getDateDisplay());
                                bookmarkItem.setImageUri(item.getImageUri());
                                bookmarkItem.setUri(item.getUri());
                                Calendar cal = Calendar.getInstance();

                                // The bookmark date uses the default time zone and locale, written
                                // day-month-year with a 24-hour clock.
                                SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                String today = fmt.format(cal.getTime());
                                bookmarkItem.setBookmarkDate(today);

                                DbRepo repo = new DbRepo(getContext());
                                // A result above zero counts as success. Zero or less shows the
                                // failure toast and leaves the item unbookmarked, so it can be
                                // tried again.
                                long res = repo.addBookmark(bookmarkItem);
                                Toast.makeText(getContext(), res > 0 ? R.string.bookmark_add_success : R.string.bookmark_add_failed, Toast.LENGTH_SHORT).show();

                                if(res > 0){
                                    // pos is the position tagged when the row was bound. Marking
                                    // this list entry makes later getView calls draw the filled
                                    // icon, while the icon is also swapped here so the change
                                    // shows without rebinding.
                                    mDataset.get(pos).setBookmarked(true);
                                    btnBookmark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bookmark_black_24dp));
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();


            }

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

    /**
     * Refresh and scroll-to-bottom requests do nothing in this adapter.
     */
    @Override
    public void onRefresh() {
        // Do nothing:
    }

    //***** EVENTS *****//
    @Override
    public void onItemClick(int position) {
    }

    /**
     * Taps are handled by linkListener and bookmarkListener, set in getView, so the item click
     * callbacks stay empty.
     */
    @Override
    public void onItemLongClick(int position) {
    }
}
