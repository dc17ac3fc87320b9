/*
 * Drives FcmInstanceIDService against a local SiteServer stub that is started before and shut down
 * after each test. Calls to the update-token endpoint are counted from the stub's request log. A
 * refresh for a user the stub does not know reaches the server but stores nothing. Once the user
 * is inserted, a refresh stores the token both on the stub and in PrefHelper, and a repeat refresh
 * with the same token sends no further request.
 */
package com.melvilio.notification;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melvilio.Idle;
import com.melvilio.helper.PrefHelper;
import com.melvilio.service.BaseService;
import com.melvilio.stubs.SiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 19: a refreshed push token is stored and sent once for the stored user. */
@RunWith(RobolectricTestRunner.class)
public class FcmInstanceIDServiceTest {
    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * This filters the recorded request paths by their ending. The expected trace is 1 after the
     * rejected refresh, 2 after the accepted one, and still 2 after the repeat.
     */
    private long updates() {
        return server.requests().stream().filter(r -> r.endsWith("/api/User/UpdateToken")).count();
    }

    @Test
    public void newTokenIsStoredAndSentSameTokenSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String email = "reader@example.com";
        PrefHelper.setUserId(app, email);
        final String token = FirebaseInstanceId.getInstance().getToken();
        FcmInstanceIDService service = Robolectric.setupService(FcmInstanceIDService.class);

        // The backend rejects a token for a user it does not know: nothing is stored.
        service.onTokenRefresh();
        Idle.until(() -> updates() == 1);
        // Seeing the request only proves it arrived; the pause and the main-looper flush let the
        // reply's handling finish, so an empty token means nothing was stored rather than not yet
        // stored.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("", PrefHelper.getFcmToken(app));

        // This runs the insert directly through the app's own user service, so the stub knows the
        // stored user before the next refresh.
        new BaseService(app).userSvc().insert("uid", "id-token", email, "Aya Reader", "Aya", "Reader", "", "old").execute();
        service.onTokenRefresh();
        Idle.until(() -> token.equals(server.users().get(email).get("FcmToken")) && token.equals(PrefHelper.getFcmToken(app)));

        // Same token again: after the same pause and flush, the count must stay at 2.
        service.onTokenRefresh();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2, updates());
    }
}
