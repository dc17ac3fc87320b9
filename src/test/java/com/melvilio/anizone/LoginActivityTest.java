/*
 * Drives LoginActivity through a cancelled and then a successful Google sign-in. It checks the
 * failure toast, the registration that SiteServer stored, and the preferences written afterwards.
 * Each sign-in result is fed back with ShadowActivity.receiveResult on the intent that the sign-in
 * button started. Firebase is signed out in tearDown so the next test starts with no user.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melvilio.Idle;
import com.melvilio.helper.PrefHelper;
import com.melvilio.stubs.SiteServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 2: sign in with a picked Google account, register with the backend, open the news. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        FirebaseAuth.getInstance().signOut();
        server.shutdown();
    }

    /**
     * Returns the intent the click started, so receiveResult can answer it as if the account
     * picker had returned.
     */
    private Intent pressSignIn(LoginActivity login) {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce clears on the looper
        login.findViewById(R.id.sign_in_button).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void cancelStaysThenPickedAccountSignsInAndOpensNews() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(login);

        // A cancelled picker must show the failure toast, keep the activity open and start
        // nothing.
        shadow.receiveResult(pressSignIn(login), Activity.RESULT_CANCELED, new Intent());
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadow.getNextStartedActivity());

        // The extras stand for a picked account: the email is expected to become the stored user
        // id and the display name the stored name.
        Intent account = new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "reader@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Aya Reader");
        shadow.receiveResult(pressSignIn(login), Activity.RESULT_OK, account);
        // Registration finishes asynchronously, so the test waits until the activity has finished
        // itself.
        Idle.until(login::isFinishing);

        assertEquals(NewsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The server keys registered users by email. Their FcmToken and Uid must match the device
        // token and the Firebase user, and the Token and TokenExpire the server issued must end up
        // in preferences.
        Map<String, String> user = server.users().get("reader@example.com");
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.get("FcmToken"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.get("Uid"));
        assertEquals(user.get("Token"), PrefHelper.getToken(login));
        assertEquals(user.get("TokenExpire"), PreferenceManager.getDefaultSharedPreferences(login).getString("TokenExpire", ""));
        assertEquals("reader@example.com", PrefHelper.getUserId(login));
        assertEquals("Aya Reader", PrefHelper.getName(login));
    }
}
