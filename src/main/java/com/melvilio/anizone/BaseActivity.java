/*
 * Shared base for the app's screens. Subclasses call initialize from onCreate to set the layout,
 * bind the annotated views and create the resource helper and navigator. Screens that have the
 * bottom bar then call initBottomMenu with their own tab index. Every base context is wrapped by
 * Calligraphy before it is attached, so its font settings apply to the views inflated from it.
 */
package com.melvilio.anizone;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melvilio.ext.Navigator;
import com.melvilio.helper.ResourceHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity  extends AppCompatActivity {
    protected ResourceHelper resHelper;
    protected Navigator navigator;
    /**
     * The activity passed to initialize, and null until initialize runs.
     */
    protected Context context;
    /**
     * setContentView must come before ButterKnife.bind, because binding looks up views in the
     * content just set. The cast requires ctx to be an Activity. resHelper and navigator stay null
     * until this runs.
     */
    protected void initialize(Context ctx, int resLayoutId) {
        this.context = ctx;
        setContentView(resLayoutId);
        ButterKnife.bind((Activity) ctx);
        resHelper = new ResourceHelper(ctx);
        navigator = new Navigator(ctx);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
    }

    protected void initBottomMenu(int currentPosition) {
        // The layout must contain bottom_navigation_bar, or findViewById returns null and the
        // calls below fail.
        BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_SHIFTING);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setActiveColor(R.color.colorPrimaryDark);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_home_black_24dp, "Home"))
                .addItem(new BottomNavigationItem(R.drawable.ic_search_black_24dp, "Search"))
                .addItem(new BottomNavigationItem(R.drawable.ic_bookmark_border_black_24dp, "Bookmark"))
                .addItem(new BottomNavigationItem(R.drawable.ic_photo_album_black_24dp, "Wallpaper"))
                .addItem(new BottomNavigationItem(R.drawable.ic_setting_black_24dp, "Setting"))
                .initialise();
        // The current tab is selected before the listener is attached, so marking it does not
        // start a navigation.
        bottomNavigationBar.selectTab(currentPosition);

        final int current = currentPosition;

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                // Indexes follow the order the items were added: 0 Home (NEWS), 1 Search, 2
                // Bookmark, 3 Wallpaper, 4 Setting. For example, with current 2, a tap on 4 gives
                // RIGHT and a tap on 0 gives LEFT.
                final String direction = current < i ? Navigator.RIGHT : Navigator.LEFT;
                switch (i){
                    case 0:
                        navigator.navigateWithAnim(Navigator.NEWS, true, direction);
                        break;
                    case 1:
                        navigator.navigateWithAnim(Navigator.SEARCH, true, direction);
                        break;
                    case 2:
                        navigator.navigateWithAnim(Navigator.BOOKMARK, true, direction);
                        break;
                    case 3:
                        navigator.navigateWithAnim(Navigator.WALLPAPER, true, direction);
                        break;
                    case 4:
                        navigator.navigateWithAnim(Navigator.SETTING, true, direction);
                        break;
                }
            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }
        });
    }
}
