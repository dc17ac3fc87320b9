/*
 * Feeds a RecyclerView of settings rows from a list of SettingItem. onCreateViewHolder inflates a
 * row, the ViewHolder looks up its icon and title views once, and onBindViewHolder fills them for
 * a position and attaches a click handler that passes that row's item to the listener given at
 * construction. The list is kept by reference, so the row count follows whatever that list holds
 * when getItemCount is called.
 */
package com.melvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.anizone.R;
import com.melvilio.model.SettingItem;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the settings rows: an Iconify icon and a title. A tapped row is handed
 * to the listener.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SettingItem> mDataset;
    private OnItemClickListener listener;

    public SettingAdapter(Context context, ArrayList<SettingItem> myDataset, OnItemClickListener listener) {
        this.context = context;
        this.mDataset = myDataset;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SettingItem item = mDataset.get(position);
        // Iconify draws "{fa-name}" as that icon.
        holder.icon.setText("{" + item.getIcon() + "}");
        holder.title.setText(item.getTitle());
        // A new listener is set on every bind, so a recycled row view reports the item it shows
        // now, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        IconTextView icon;
        TextView title;

        public ViewHolder(View v) {
            super(v);
            // Looked up once per row view rather than on every bind.
            icon = (IconTextView) v.findViewById(R.id.setting_icon);
            title = (TextView) v.findViewById(R.id.setting_title);
        }
    }
}
