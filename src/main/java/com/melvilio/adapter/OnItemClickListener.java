/*
 * Callback with one method, onItemClick, which receives a SettingItem.
 */
package com.melvilio.adapter;

import com.melvilio.model.SettingItem;

public interface OnItemClickListener {
    void onItemClick(SettingItem item);
}
