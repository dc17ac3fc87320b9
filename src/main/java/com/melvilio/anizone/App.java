package com.melvilio.anizone;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets up the FontAwesome icons used by the Iconify views and Calligraphy's default font before
 * any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Iconify.with(new FontAwesomeModule());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_path))
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
