/*
 * Signs a user in through three asynchronous steps, each started only when the one before
 * succeeded: the button opens Google's account picker, onActivityResult hands a successful
 * account's ID token to Firebase, and Firebase's result triggers a backend insert whose reply
 * carries the token that is stored. Every failing branch, in any step, ends in loginFailed and
 * leaves the screen open. The Google client and mAuth are built in onCreate and used by the later
 * steps.
 */
package com.melvilio.anizone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melvilio.ext.Navigator;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.OpResult;
import com.melvilio.service.BaseService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. A picked Google account signs in to Firebase, is registered with the backend,
 * and the returned token is stored before the news screen opens. Any failure stays here with a
 * toast.
 */
public class LoginActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Ties the picker started in signIn to its result in onActivityResult; results with other
     * request codes are ignored here.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient mGoogleApiClient;
    private FirebaseAuth mAuth;
    @BindView(R.id.sign_in_button)          Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();
        // requestIdToken makes the picked account carry an ID token, which firebaseAuthWithGoogle
        // needs for its credential; requestEmail is needed because the email becomes the stored
        // user id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // reports connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @OnClick(R.id.sign_in_button) public void signIn(View v) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker and an unsuccessful sign-in both reach loginFailed.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                firebaseAuthWithGoogle(result.getSignInAccount());
            } else {
                loginFailed();
            }
        }
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        // Only the ID token is passed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // The Firebase user supplies the uid; the Google account supplies the
                            // profile fields and ID token.
                            registerUser(task.getResult().getUser(), acct);
                        } else {
                            loginFailed();
                        }
                    }
                });
    }

    /**
     * The user id stored is the email, since the push token update sends it as the backend's
     * Email.
     */
    private void registerUser(FirebaseUser user, final GoogleSignInAccount acct) {
        // An account without a photo sends an empty string instead of null.
        String photoUri = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
        // The last argument is this install's Firebase instance ID token, sent so the backend can
        // reach the device.
        new BaseService(context).userSvc().insert(user.getUid(), acct.getIdToken(), acct.getEmail(),
                acct.getDisplayName(), acct.getGivenName(), acct.getFamilyName(), photoUri,
                FirebaseInstanceId.getInstance().getToken()).enqueue(new Callback<OpResult>() {
            @Override
            public void onResponse(Call<OpResult> call, Response<OpResult> response) {
                OpResult res = response.body();
                // No body, a failure flag or a missing data map all count as a failed login, so
                // nothing is stored.
                if (res == null || !res.isSuccess() || res.getData() == null) {
                    loginFailed();
                    return;
                }
                Map<String, String> data = res.getData();
                // The values come from the reply's map under the keys Token and TokenExpire; a
                // missing key stores null.
                PrefHelper.setUserLogin(context, data.get("Token"), acct.getEmail(), data.get("TokenExpire"));
                PrefHelper.setName(context, acct.getDisplayName());
                // Navigation happens only after the login and name are stored.
                navigator.navigate(Navigator.NEWS, true);
            }

            @Override
            public void onFailure(Call<OpResult> call, Throwable t) {
                // Network errors and replies that cannot be converted end here.
                loginFailed();
            }
        });
    }

    private void loginFailed() {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Fixed text rather than a string resource, unlike the message in loginFailed.
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }
}
