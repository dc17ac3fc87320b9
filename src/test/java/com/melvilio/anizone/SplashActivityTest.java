/*
 * Checks that SplashActivity shows the company name and version, and how it routes after its
 * delay. With no stored user it opens LoginActivity and stores site 0; with a stored login it
 * opens NewsActivity and keeps the chosen site.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvilio.helper.PrefHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the splash shows company and version, then routes by the stored user id. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent runSplash(SplashActivity splash) {
        // Advancing the main looper by one second runs the splash's delayed step, after which the
        // activity must be finishing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallStoresFirstSiteAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String desc = ((TextView) splash.findViewById(R.id.desc)).getText().toString();
        assertEquals(splash.getString(R.string.comp_name) + " 1.0", desc);

        Intent next = runSplash(splash);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A fresh install stores site 0, named Anime News Network.
        assertEquals(0, PrefHelper.getPrefActiveNews(splash));
        assertEquals("Anime News Network", PrefHelper.getPrefActiveNewsName(splash));
    }

    @Test
    public void storedUserOpensNewsAndKeepsChosenSite() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // These values are written after creation but before the delay runs, so the routing step
        // reads them.
        PrefHelper.setUserLogin(splash, "token", "reader@example.com", "2030-01-01");
        PrefHelper.setActiveNews(splash, 2);
        PrefHelper.setActiveNewsName(splash, "Jurnal Otaku");

        Intent next = runSplash(splash);

        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, PrefHelper.getPrefActiveNews(splash));
    }
}
