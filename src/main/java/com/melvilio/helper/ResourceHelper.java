/*
 * Looks up resources through the held Context: strings, string arrays, colors, the app font from
 * an asset path named by a string resource, and the activity's content view. getViewParent casts
 * the context to Activity, so that call needs one.
 */
package com.melvilio.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melvilio.anizone.R;

public class ResourceHelper {
    private Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    /**
     * Get the default supported typo on the apps
     *
     * @return Typeface
     */
    public Typeface getFont() {
        // A new Typeface is created from assets on each call, and nothing caches it here.
        return Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_path));
    }

    /**
     * Get the main View component
     *
     * @return View
     */
    public View getViewParent() {
        return ((Activity) context).findViewById(android.R.id.content);
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    public String[] getArrayString(int id) {
        return context.getResources().getStringArray(id);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }
}
