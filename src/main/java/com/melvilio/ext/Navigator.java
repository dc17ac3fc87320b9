/*
 * Opens other screens through the Context held by each instance, using a single launch sequence.
 * Every public navigate overload passes into go and differs only in which of the bundle, the
 * finish flag and the direction it supplies. A null or false argument skips that step. go builds
 * an explicit Intent for the target class, copies any extras and starts the activity. Only then
 * does it optionally apply a slide transition and finish the caller, in that order. The transition
 * and finish steps cast the context to Activity, so callers who pass a direction or true must
 * build the Navigator with an Activity.
 */
package com.melvilio.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvilio.anizone.AboutActivity;
import com.melvilio.anizone.BookmarkActivity;
import com.melvilio.anizone.LoginActivity;
import com.melvilio.anizone.NewsActivity;
import com.melvilio.anizone.NewsBrowserActivity;
import com.melvilio.anizone.NewsViewerActivity;
import com.melvilio.anizone.R;
import com.melvilio.anizone.SearchActivity;
import com.melvilio.anizone.SettingActivity;
import com.melvilio.anizone.WallpaperActivity;

public class Navigator {
    ///////////////////////////////////////////////////////////////////////////
    // REGISTERED EXISTING CLASS
    ///////////////////////////////////////////////////////////////////////////

    public static final Class LOGIN = LoginActivity.class;
    /**
     * These class constants are what callers pass as goClass, and go starts each one by an
     * explicit Intent.
     */
    public static final Class SEARCH = SearchActivity.class;
    public static final Class NEWS = NewsActivity.class;
    public static final Class NEWSVIEWER = NewsViewerActivity.class;
    public static final Class NEWSBROWSER = NewsBrowserActivity.class;
    public static final Class BOOKMARK = BookmarkActivity.class;
    public static final Class WALLPAPER = WallpaperActivity.class;
    public static final Class ABOUT = AboutActivity.class;
    public static final Class SETTING = SettingActivity.class;

    ///////////////////////////////////////////////////////////////////////////
    // Transition State
    ///////////////////////////////////////////////////////////////////////////
    public static final String RIGHT = "RIGHT";
    /**
     * go compares these tokens with equals. RIGHT picks the enter/exit animation pair and LEFT
     * picks left_to_right/right_to_left. Any other string applies no transition, the same as null.
     */
    public static final String LEFT = "LEFT";

    ///////////////////////////////////////////////////////////////////////////
    // Context
    ///////////////////////////////////////////////////////////////////////////

    private Context context;

    /**
     * The context is kept for every later call and is never replaced.
     */
    public Navigator(Context context) {
        this.context = context;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Navigate to a page
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Simplest Navigation
     *
     * @param goClass Class
     */
    public void navigate(Class goClass) {
        go(goClass, null, false, null);
    }

    /**
     * Simple Navigation with params
     *
     * @param goClass          Class
     * @param isActivityFinish boolean
     */
    public void navigate(Class goClass, boolean isActivityFinish) {
        go(goClass, null, isActivityFinish, null);
    }

    /**
     * Simple Navigation
     *
     * @param goClass Class
     */
    public void navigate(Class goClass, Bundle bundle) {
        go(goClass, bundle, false, null);
    }

    /**
     * Simple Navigation with params
     *
     * @param goClass          Class
     * @param isActivityFinish boolean
     */
    public void navigate(Class goClass, Bundle bundle, boolean isActivityFinish) {
        go(goClass, bundle, isActivityFinish, null);
    }

    /**
     * Simple Navigation with params
     *
     * @param goClass          Class
     * @param isActivityFinish boolean
     * @param direction        String
     */
    public void navigateWithAnim(Class goClass, boolean isActivityFinish, String direction) {
        // No bundle is passed, so an animated navigation carries no extras.
        go(goClass, null, isActivityFinish, direction);
    }

    /**
     * The main Navigate method
     *
     * @param goClass          Class
     * @param isActivityFinish boolean
     * @param direction        String
     */
    private void go(Class goClass, Bundle bundle, boolean isActivityFinish, String direction) {
        // An explicit Intent names the target class directly instead of resolving it by action.
        Intent i = new Intent(context, goClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }

        // The activity is started before any transition or finish, because both of those apply to
        // this launch.
        context.startActivity(i);

        // overridePendingTransition must follow startActivity immediately to affect this launch,
        // which is why it sits right after the start.
        if (direction != null) {
            if (direction.equals(Navigator.RIGHT)) {
                ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
            } else if (direction.equals(Navigator.LEFT)) {
                ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        }

        // Finishing after the start removes the caller from the back stack, so Back from the new
        // screen does not return to it.
        if (isActivityFinish) {
            ((Activity) context).finish();
        }
    }

    public void goToPage(int postId) {
        //  TODO Go to Page
    }
}
