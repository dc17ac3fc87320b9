/*
 * Checks App's startup font setup, then SettingActivity's two-row list. The About row opens
 * AboutActivity, and the Logout row, once confirmed, signs out of Firebase, clears the stored user
 * and active site, and returns to LoginActivity. Rows are reached through the RecyclerView's view
 * holders. Firebase is signed out in tearDown so a session does not carry into other tests.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.melvilio.helper.PrefHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** Job 16: Settings lists About and Logout with icons; About opens, Logout signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
    }

    private static String text(RecyclerView list, int row, int id) {
        // The setting_icon view holds a FontAwesome glyph as its text, so it is compared with the
        // icon's character.
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void listsAboutAndLogoutWhichOpenAboutAndSignOut() {
        // The test application must be App, whose startup sets Calligraphy's font path from the
        // font_path string.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.font_path), CalligraphyConfig.get().getFontPath());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = (RecyclerView) setting.findViewById(R.id.setting_recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("About", text(list, 0, R.id.setting_title));
        assertEquals(String.valueOf(FontAwesomeIcons.fa_info_circle.character()), text(list, 0, R.id.setting_icon));
        assertEquals("Logout", text(list, 1, R.id.setting_title));
        assertEquals(String.valueOf(FontAwesomeIcons.fa_power_off.character()), text(list, 1, R.id.setting_icon));

        row(list, 0).performClick();
        Intent aboutIntent = shadowOf(setting).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        // The About screen is expected to show version 1.0, the same version the splash test
        // checks.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals(about.getString(R.string.contact_about), ((TextView) about.findViewById(R.id.tvContact)).getText().toString());
        about.findViewById(R.id.toolbar_back).performClick();
        assertTrue(about.isFinishing());

        // A Google account intent is turned into a Firebase credential so a user is signed in. A
        // stored login and the non-default site 1 are also set, giving Logout something to clear.
        Intent account = new Intent().putExtra(GoogleSignInAccount.EXTRA_EMAIL, "reader@example.com");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                Auth.GoogleSignInApi.getSignInResultFromIntent(account).getSignInAccount().getIdToken(), null));
        PrefHelper.setUserLogin(setting, "t1", "reader@example.com", "2030-01-01");
        PrefHelper.setActiveNews(setting, 1);

        row(list, 1).performClick();
        // Logout asks for confirmation first; the positive button confirms, and the looper is
        // idled so the sign-out steps run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", PrefHelper.getUserId(setting));
        // Logout resets the active site to 0, not just the user id.
        assertEquals(0, PrefHelper.getPrefActiveNews(setting));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
