/*
 * Checks the bottom navigation bar under Robolectric by clicking its tab views directly and
 * reading what the shadow activity recorded. Tabs run news, search, bookmarks, wallpaper,
 * settings; bookmarks is index 2, so tapping it on the bookmark screen must start nothing and keep
 * the screen open, while every other tab starts its screen and finishes the current one. The slide
 * test checks that a move to a higher index and a move to a lower index use opposite animation
 * pairs.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 15: the bottom bar's tabs open their screens with the slide of the move. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Clicks the child of the bar's item container at the tab index, so the tab order in the
     * layout must match the screens array.
     */
    private static ShadowActivity tap(Activity from, int tab) {
        ViewGroup tabs = (ViewGroup) from.findViewById(R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(tab).performClick();
        return shadowOf(from);
    }

    @Test
    public void eachTabOpensItsScreenAndFinishesTheCurrentOne() {
        Class<?>[] screens = {NewsActivity.class, SearchActivity.class, BookmarkActivity.class,
                WallpaperActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // A fresh activity each round, since a tap finishes the one it was made on.
            BookmarkActivity from = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
            Intent next = tap(from, i).getNextStartedActivity();
            if (i == 2) {
                assertNull(next);
                assertFalse(from.isFinishing());
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                assertTrue(from.isFinishing());
            }
        }
    }

    @Test
    public void slideFollowsTheDirectionOfTheMove() {
        // Bookmarks (2) to wallpaper (3) moves right and uses the enter and exit pair.
        ShadowActivity right = tap(Robolectric.buildActivity(BookmarkActivity.class).setup().get(), 3);
        assertEquals(R.anim.enter, right.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, right.getPendingTransitionExitAnimationResourceId());

        // Bookmarks (2) to search (1) moves left and uses the reverse pair.
        ShadowActivity left = tap(Robolectric.buildActivity(BookmarkActivity.class).setup().get(), 1);
        assertEquals(R.anim.left_to_right, left.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, left.getPendingTransitionExitAnimationResourceId());

        // Settings (4) to news (0) also moves left; only the enter animation is checked.
        ShadowActivity fromLast = tap(Robolectric.buildActivity(SettingActivity.class).setup().get(), 0);
        assertEquals(R.anim.left_to_right, fromLast.getPendingTransitionEnterAnimationResourceId());
    }
}
