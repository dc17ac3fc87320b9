/*
 * Shows the app name and installed version for SPLASH_TIME_OUT milliseconds, then picks the next
 * screen. Before leaving it stores a default news site if none is saved yet. It then opens the
 * news screen when a user id is stored and the login screen otherwise.
 */
package com.melvilio.anizone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilio.ext.Navigator;
import com.melvilio.helper.PrefHelper;

public class SplashActivity extends BaseActivity {
    //Set waktu lama splashscreen
    private int SPLASH_TIME_OUT = 1000;

    @BindView(R.id.desc)                            TextView desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_splash);

        // Get App Info
        try {
            // If the package lookup fails, the error is printed and desc keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            desc.setText( resHelper.getString(R.string.comp_name) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The posted runnable runs on the main thread after the delay, so the preference checks
        // happen only when the splash ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // An empty saved name means no site was chosen yet, so index 0 and the first entry
                // of website_value become the default.
                if (PrefHelper.getPrefActiveNewsName(context).equals("")) {
                    String[] webNames = resHelper.getArrayString(R.array.website_value);
                    PrefHelper.setActiveNews(context, 0);
                    PrefHelper.setActiveNewsName(context, webNames[0]);
                }
                // A non-empty stored user id counts as signed in.
                if (!PrefHelper.getUserId(context).equals("")){
                    navigator.navigate(Navigator.NEWS, true);
                } else {
                    navigator.navigate(Navigator.LOGIN, true);
                }

            }
        }, SPLASH_TIME_OUT);
    }

}
