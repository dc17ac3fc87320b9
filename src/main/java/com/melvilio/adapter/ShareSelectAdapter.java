/*
 * Fills the share dialog's list from ShareItem entries through ArrayAdapter, which holds the items
 * and serves getItem. getView only draws a row, reusing the recycled view the list passes in and
 * inflating item_share when there is none.
 */
package com.melvilio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvilio.anizone.R;
import com.melvilio.model.ShareItem;

import java.util.List;

/**
 * List adapter for the share dialog: each row shows an app's icon and name, in the order given.
 */
public class ShareSelectAdapter extends ArrayAdapter<ShareItem> {
    private Activity act;

    public ShareSelectAdapter(Activity act, List<ShareItem> items) {
        super(act, R.layout.item_share, items);
        this.act = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a fresh row is inflated; a reused row keeps its views, and both get their icon and
        // text overwritten below.
        if (row == null) {
            row = act.getLayoutInflater().inflate(R.layout.item_share, parent, false);
        }
        ShareItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.image)).setImageDrawable(item.getIcon());
        ((TextView) row.findViewById(R.id.title)).setText(item.getName());
        return row;
    }
}
