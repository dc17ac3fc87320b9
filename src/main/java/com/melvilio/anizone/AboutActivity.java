/*
 * Shows the app's name, installed version and contact text under a titled toolbar. onCreate lays
 * out and binds the views through initialize, then initControl fills them, and the toolbar's back
 * button goes through the normal back handling.
 */
package com.melvilio.anizone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.tvAppName) TextView tvAppName;
    @BindView(R.id.tvAppVersion) TextView tvAppVersion;
    @BindView(R.id.tvContact) TextView tvContact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(AboutActivity.this, R.layout.activity_about);
        initControl();
    }
    /**
     * Must run after initialize, because it uses the bound views and resHelper. The name comes
     * from the application label resource and the version from the package's versionName. If the
     * package lookup fails, only the stack trace is printed and those two views keep their layout
     * text, but the contact line is still set.
     */
    private void initControl() {
        toolbarTitle.setText(resHelper.getString(R.string.about_toolbar_title));
        toolbarDesc.setText(resHelper.getString(R.string.about_toolbar_desc));
        try {
          PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
          String appName = getString(this.getApplicationInfo().labelRes);
          String version = pInfo.versionName;
          tvAppName.setText(appName);
          tvAppVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        tvContact.setText(getResources().getString(R.string.contact_about));

    }
    @OnClick(R.id.toolbar_back)
    public void back(View view) {
        super.onBackPressed();
    }
}
