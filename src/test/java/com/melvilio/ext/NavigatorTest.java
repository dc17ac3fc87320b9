/*
 * Tests Navigator against a freshly started AboutActivity that serves only as the caller. Every
 * check reads the shadow's next started intent and pending transition. Plain navigate carries its
 * extras through, leaves the caller open and records no transition. navigateWithAnim with
 * finishing true finishes the caller. A RIGHT direction without finishing records R.anim.enter as
 * the enter animation.
 */
package com.melvilio.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvilio.anizone.AboutActivity;
import com.melvilio.anizone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1, 15, 16: Navigator's transitions and finishing. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * Each call builds a separate activity through setup, so finishing state and pending
     * transitions from one case cannot leak into the next.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void plainNavigationKeepsCallerAndDefaultTransition() {
        Activity from = screen();
        Bundle extras = new Bundle();
        extras.putString("uri", "http://www.crunchyroll.com/news");
        new Navigator(from).navigate(Navigator.NEWSVIEWER, extras);

        ShadowActivity shadow = shadowOf(from);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Navigator.NEWSVIEWER.getName(), next.getComponent().getClassName());
        assertEquals("http://www.crunchyroll.com/news", next.getStringExtra("uri"));
        assertFalse(from.isFinishing());
        // A value of -1 means no overridePendingTransition was recorded, so navigate changed no
        // animation.
        assertEquals(-1, shadow.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void finishingAndDirections() {
        Activity from = screen();
        // The direction is the literal "UP", not a Navigator constant, and the test expects it to
        // record no enter animation while still finishing the caller.
        new Navigator(from).navigateWithAnim(Navigator.SEARCH, true, "UP");
        ShadowActivity shadow = shadowOf(from);
        assertEquals(Navigator.SEARCH.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, shadow.getPendingTransitionEnterAnimationResourceId());
        assertTrue(from.isFinishing());

        // A second caller is needed because the first one is already finishing, and its recorded
        // transition would mix with this case.
        Activity stays = screen();
        new Navigator(stays).navigateWithAnim(Navigator.BOOKMARK, false, Navigator.RIGHT);
        assertEquals(R.anim.enter, shadowOf(stays).getPendingTransitionEnterAnimationResourceId());
        assertFalse(stays.isFinishing());
    }
}
