/*
 * Stores app settings as key-value pairs in the default SharedPreferences, with one static setter
 * and getter per key. Each setter opens its own editor and commits. setUserLogin writes the token,
 * user id and expiry together in a single commit. Getters return "" for missing strings and 0 for
 * the missing active-news id or share counter. clear wipes every key in that preferences file.
 */
package com.melvilio.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefHelper {
    /**
     * These are key names within the default preferences file. ActiveNews is read with getInt and
     * ShareCounter with getLong, so writing either key with another type makes its getter throw
     * ClassCastException.
     */
    static final String PREF_NAME = "Name";
    static final String PREF_TOKEN = "Token";
    static final String PREF_TOKEN_EXPIRE = "TokenExpire";
    static final String PREF_USERID = "UserId";
    static final String PREF_SERVER = "Server";
    static final String PREF_ACTIVE_NEWS = "ActiveNews";
    static final String PREF_ACTIVE_NEWS_NAME = "ActiveNewsName";
    static final String PREF_FCM_TOKEN = "FcmToken";
    static final String PREF_SHARE_COUNTER = "ShareCounter";
    static final String PREF_SAVED_IMAGE_PATH = "ImagePath";

    /**
     * Package-private accessor. The public methods in this class call PreferenceManager directly
     * instead of using it.
     */
    static SharedPreferences getPref(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * The three values share one editor and one commit, so they are written together.
     */
    public static void setUserLogin(Context ctx, String token, String userId, String expire) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_TOKEN, token);
        editor.putString(PREF_USERID, userId);
        editor.putString(PREF_TOKEN_EXPIRE, expire);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // not checked here.
        editor.commit();
    }

    public static void setToken(Context ctx, String token) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_TOKEN, token);
        editor.commit();
    }

    public static void setServer(Context ctx, String serverName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_SERVER, serverName);
        editor.commit();
    }

    public static void setUserId(Context ctx, String userId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_USERID, userId);
        editor.commit();
    }

    public static void setName(Context ctx, String name) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_NAME, name);
        editor.commit();
    }

    /**
     * Pop writes this id when the user picks a site and uses it as the Firebase topic name.
     */
    public static void setActiveNews(Context ctx, int id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(PREF_ACTIVE_NEWS, id);
        editor.commit();
    }

    public static void setActiveNewsName(Context ctx, String name) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_ACTIVE_NEWS_NAME, name);
        editor.commit();
    }

    public static void setFcmToken(Context ctx, String name) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_FCM_TOKEN, name);
        editor.commit();
    }

    /**
     * Stored as a long, and it must stay a long for getShareCounter to read it.
     */
    public static void setShareCounter(Context ctx, long number) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putLong(PREF_SHARE_COUNTER, number);
        editor.commit();
    }

    public static void setSavedImagePath(Context ctx, String path) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PREF_SAVED_IMAGE_PATH, path);
        editor.commit();
    }

    public static String getToken(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String token = pref.getString(PREF_TOKEN, "");

        return token;
    }

    public static String getServer(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String server = pref.getString(PREF_SERVER, "");

        return server;
    }

    public static String getUserId(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String userId = pref.getString(PREF_USERID, "");

        return userId;
    }

    public static String getName(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String name = pref.getString(PREF_NAME, "");

        return name;
    }

    /**
     * 0 is the value when nothing has been stored. Pop compares this against the website keys to
     * decide which entry is selected.
     */
    public static int getPrefActiveNews(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        int id = pref.getInt(PREF_ACTIVE_NEWS, 0);

        return id;
    }

    public static String getPrefActiveNewsName(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String name = pref.getString(PREF_ACTIVE_NEWS_NAME, "");

        return name;
    }

    public static String getFcmToken(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String name = pref.getString(PREF_FCM_TOKEN, "");

        return name;
    }

    public static long getShareCounter(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        long number = pref.getLong(PREF_SHARE_COUNTER, 0);

        return number;
    }

    public static String getSavedImagePath(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String path = pref.getString(PREF_SAVED_IMAGE_PATH, "");

        return path;
    }

    /**
     * Returns true only when a non-empty token is stored. A missing key reads as "" and yields
     * false.
     */
    public static boolean isHaveToken(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String token = pref.getString(PREF_TOKEN, "");

        return !(token.isEmpty() || token == "");
    }

    /**
     * This removes every key in the default preferences, not only the ones named here. Afterwards
     * getPrefActiveNews returns 0 and isHaveToken returns false.
     */
    public static void clear(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.clear();

        editor.commit();
    }
}
