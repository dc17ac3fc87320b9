/*
 * Shows the settings screen: a vertical list whose About row opens its screen and whose Logout row
 * asks for confirmation and then signs out of Firebase and Google. onCreate runs initControl
 * before initList, so the toolbar texts and the Firebase and Google clients exist before any row
 * can be clicked. Logout clears stored preferences and opens the login screen once the Google
 * sign-out result returns. An auth-state listener is attached in onStart and removed in onStop.
 */
package com.melvilio.anizone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.adapter.OnItemClickListener;
import com.melvilio.adapter.SettingAdapter;
import com.melvilio.ext.Navigator;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.SettingItem;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {

    /**
     * Google sign-in client, tied to this activity's lifecycle in initControl and used by signOut.
     */
    private GoogleApiClient mGoogleApiClient;
    private FirebaseAuth mAuth;
    /**
     * Attached in onStart and detached in onStop; its callback only reads the current user.
     */
    private FirebaseAuth.AuthStateListener mAuthListener;
    @BindView(R.id.setting_recycle_view)    RecyclerView settingList;
    @BindView(R.id.toolbar)                 Toolbar toolbar;
    @BindView(R.id.toolbar_setting)         ImageView toolbarSetting;
    @BindView(R.id.toolbar_title)           IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc)            IconTextView toolbarDesc;
    private SettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_setting);

        initBottomMenu(4);
        initControl();
        initList();
    }

    private void initControl(){
        toolbarTitle.setText(resHelper.getString(R.string.setting_toolbar_title));
        toolbarDesc.setText(resHelper.getString(R.string.setting_toolbar_desc));
        toolbarSetting.setVisibility(View.GONE);

        mAuth = FirebaseAuth.getInstance();
        // The client is built with these sign-in options, requesting an ID token for the default
        // web client id and the email, so Auth.GoogleSignInApi can sign out through it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage connects and disconnects the client along with this activity's
        // lifecycle and sends connection failures it cannot resolve to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                firebaseAuth.getCurrentUser();
            }
        };
    }

    private void initList(){
        settingAdapter = new SettingAdapter(this,getSettingItems(), new OnItemClickListener() {

            @Override
            public void onItemClick(SettingItem item) {
                // Rows are told apart by their title, so the Logout row is caught by its exact
                // text and confirmed in a dialog before signOut runs.
                if (item.getTitle().equals("Logout")) {
                    new LovelyStandardDialog(context)
                            .setTopColorRes(R.color.colorPrimary)
                            .setButtonsColorRes(R.color.colorPrimaryDark)
                            .setIcon(R.drawable.ic_power_setting_24dp)
                            .setTitle(R.string.logout_confirm_body)
                            .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signOut();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                } else {
                    // Every other row opens the screen its item names through Navigator.
                    Navigator nav = new Navigator(context);
                    nav.navigate(item.getToClass());
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        settingList.setLayoutManager( linearLayoutManager );
        settingList.setAdapter( settingAdapter );

    }

    /**
     * Builds the rows in display order, each with an icon name, a title and a Navigator target;
     * the Logout title must match the check in initList.
     */
    private ArrayList<SettingItem> getSettingItems() {
        ArrayList<SettingItem> data = new ArrayList<>();

        data.add(new SettingItem( "fa-info-circle", "About", Navigator.ABOUT));
        data.add(new SettingItem( "fa-power-off", "Logout", Navigator.SETTING));

        return data;
    }

    // [START signOut]
    private void signOut() {
        // Firebase sign out
        mAuth.signOut();

        // Google sign out
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    // Runs once the Google sign-out result arrives, after Firebase has already
                    // signed out. The status is not inspected, so preferences are cleared and the
                    // login screen opened in every case.
                    @Override
                    public void onResult(@NonNull Status status) {
                        PrefHelper.clear(context);
                        navigator.navigate(Navigator.LOGIN, true);
                    }
                });
    }
    // [END signOut]

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button acts as back, and the event still goes on to the superclass
        // handler.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only a short toast is shown, and the screen stays open.
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the listener is registered only while the activity is started.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // initControl sets the listener during onCreate, before onStart adds it.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

}
