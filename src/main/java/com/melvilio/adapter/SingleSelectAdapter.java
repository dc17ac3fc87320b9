package com.melvilio.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvilio.anizone.R;
import com.melvilio.model.SingleSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a single-choice dialog. The selected row shows a star; resetAllIcon clears it
 * from every row made so far.
 */
public class SingleSelectAdapter extends BaseAdapter {
    private Activity act;
    private List<SingleSelectItem> mData;
    private List<ImageView> icons = new ArrayList<>();

    public SingleSelectAdapter(Activity act, List<SingleSelectItem> data) {
        this.act = act;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SingleSelectItem getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = act.getLayoutInflater().inflate(R.layout.item_single_select, parent, false);
            icons.add((ImageView) row.findViewById(R.id.image));
        }
        SingleSelectItem item = mData.get(position);
        TextView title = (TextView) row.findViewById(R.id.title);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        title.setText(item.getValueDisplay());
        // The tag marks the starred row, as the dialog's click handler does.
        image.setTag(item.isSelected() ? 1 : 0);
        image.setImageDrawable(item.isSelected() ? ContextCompat.getDrawable(act, R.drawable.ic_star_black_24dp) : null);
        return row;
    }

    /**
     * Unselects every item and removes the star from every row.
     */
    public void resetAllIcon() {
        for (SingleSelectItem item : mData) {
            item.setSelected(false);
        }
        for (ImageView image : icons) {
            image.setTag(0);
            image.setImageDrawable(null);
        }
    }
}
