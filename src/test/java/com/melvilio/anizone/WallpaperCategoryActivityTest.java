/*
 * Builds WallpaperCategoryActivity through its full Robolectric lifecycle and checks three things:
 * the toolbar title and description match their string resources, a click on the tab bar's fifth
 * item starts SettingActivity, and the main RecyclerView is never given an adapter.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the category screen opens with its toolbar texts and tab bar; its list is left empty. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryActivityTest {

    @Test
    public void opensWithToolbarAndTabBar() {
        WallpaperCategoryActivity screen = Robolectric.buildActivity(WallpaperCategoryActivity.class).setup().get();

        assertEquals(screen.getString(R.string.news_toolbar_title),
                ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(screen.getString(R.string.news_toolbar_desc),
                ((TextView) screen.findViewById(R.id.toolbar_desc)).getText().toString());
        ((ViewGroup) screen.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(4).performClick();
        // The click does not really launch anything; the shadow records the intent, and
        // getNextStartedActivity reads the SettingActivity target from it.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A null adapter shows the list was never filled, not merely filled with zero rows.
        assertNull(((RecyclerView) screen.findViewById(R.id.mainList)).getAdapter());
    }
}
