/*
 * Sets up a screen with a toolbar, a list and a no-result panel, all bound from
 * activity_wallpaper_category, and fills the toolbar title and description from the news strings.
 */
package com.melvilio.anizone;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.joanzapata.iconify.widget.IconTextView;

public class WallpaperCategoryActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;
    @BindView(R.id.mainList) RecyclerView mListView;
    @BindView(R.id.noresult) LinearLayout noresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_wallpaper_category);
        initBottomMenu(0);
        initControl();
        initList();
    }

    private void initControl(){
        toolbarTitle.setText(resHelper.getString(R.string.news_toolbar_title));
        toolbarDesc.setText(resHelper.getString(R.string.news_toolbar_desc));
    }

    private void initList(){
    }
}
