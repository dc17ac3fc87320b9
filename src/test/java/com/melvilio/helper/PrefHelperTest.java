/*
 * Checks PrefHelper against Robolectric's application preferences. Every getter returns an empty
 * string or zero for a key that was never written. isHaveToken follows whether the last
 * setUserLogin stored a non-null token. clear returns every key written by the setters to those
 * same defaults.
 */
package com.melvilio.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2, 16, 19: PrefHelper's defaults and clear. */
@RunWith(RobolectricTestRunner.class)
public class PrefHelperTest {
    /**
     * All reads and writes go through this application context, and the first assertion of
     * absentValuesReadAsDefaults expects nothing stored under it yet.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * This is the expected value of each key when it is unset, shared by both tests: strings read
     * as empty and numbers as zero.
     */
    private void assertDefaults() {
        assertEquals("", PrefHelper.getToken(ctx));
        assertEquals("", PrefHelper.getUserId(ctx));
        assertEquals("", PrefHelper.getName(ctx));
        assertEquals("", PrefHelper.getServer(ctx));
        assertEquals(0, PrefHelper.getPrefActiveNews(ctx));
        assertEquals("", PrefHelper.getPrefActiveNewsName(ctx));
        assertEquals("", PrefHelper.getFcmToken(ctx));
        assertEquals(0, PrefHelper.getShareCounter(ctx));
        assertEquals("", PrefHelper.getSavedImagePath(ctx));
        assertFalse(PrefHelper.isHaveToken(ctx));
    }

    @Test
    public void absentValuesReadAsDefaults() {
        assertDefaults();
        PrefHelper.setUserLogin(ctx, "t1", "reader@example.com", "2030-01-01");
        assertTrue(PrefHelper.isHaveToken(ctx));
        // A null token written after "t1" must replace it, read back as an empty string and turn
        // isHaveToken false again, instead of keeping the old value.
        PrefHelper.setUserLogin(ctx, null, "reader@example.com", "2030-01-01");
        assertEquals("", PrefHelper.getToken(ctx));
        assertFalse(PrefHelper.isHaveToken(ctx));
    }

    @Test
    public void clearRemovesEveryValue() {
        PrefHelper.setUserLogin(ctx, "t1", "reader@example.com", "2030-01-01");
        PrefHelper.setName(ctx, "Aya");
        PrefHelper.setServer(ctx, "main");
        PrefHelper.setActiveNews(ctx, 2);
        PrefHelper.setActiveNewsName(ctx, "Jurnal Otaku");
        PrefHelper.setFcmToken(ctx, "fcm");
        PrefHelper.setShareCounter(ctx, 3);
        PrefHelper.setSavedImagePath(ctx, "/sdcard/Pictures");
        // Each setter above runs once before clear, so the defaults check that follows covers
        // every key, not only the login fields.
        PrefHelper.clear(ctx);
        assertDefaults();
    }
}
