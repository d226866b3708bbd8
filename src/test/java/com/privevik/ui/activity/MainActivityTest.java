/*
 * Tests the main screen's start-up, navigation and lifecycle handling. Each test signs in first.
 * Opening MainActivity renews the saved token and adds tagged fragments, with HOME shown and
 * LIVE_TV hidden. The bottom bar swaps between those two fragments in place, while Series and More
 * start other activities and leave the selection unchanged. Back returns to HOME, then asks for a
 * second press before finishing. Two tests cover timing: a login answer arriving while the screen
 * is stopped, and a recreate that must not add a second HomeFragment.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.ui.fragment.HomeFragment;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    /**
     * Waits until the HOME fragment has been added, which follows the start-up login, then idles
     * briefly so its views settle.
     */
    private FragmentManager openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        TestApp.waitFor(() -> fm.findFragmentByTag("HOME") != null);
        TestApp.idle(100);
        return fm;
    }

    /**
     * Clicks a bottom-bar item and idles 300 ms for the transition. It returns the activity that
     * was started, or null when the item only swapped fragments.
     */
    private Intent tap(int item) {
        main.findViewById(item).performClick();
        TestApp.idle(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void silentReLoginRenewsTheSavedSessionThenShowsHome() throws Exception {
        TestApp.signIn();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        String token = session.getToken();
        FragmentManager fm = openMain();
        // A different token afterwards proves start-up fetched a new session rather than reusing
        // the one stored by signIn.
        assertNotEquals(token, session.getToken());
        assertTrue(session.getLoginStatus());
        assertTrue(fm.findFragmentByTag("HOME").isVisible());
        assertTrue(fm.findFragmentByTag("LIVE_TV").isHidden());
    }

    @Test
    public void bottomNavigationThenBackToHomeThenPressAgainToExit() throws Exception {
        TestApp.signIn();
        FragmentManager fm = openMain();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        tap(R.id.nav_live_tv);
        assertTrue(fm.findFragmentByTag("LIVE_TV").isVisible());
        assertTrue(fm.findFragmentByTag("HOME").isHidden());

        // Series opens SeeAllActivity for catcode "tvs", and More opens DownloadsViewActivity. The
        // selected item stays Live TV because neither tap changes the fragment shown.
        Intent series = tap(R.id.nav_series);
        assertEquals(SeeAllActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("tvs", series.getStringExtra("catcode"));
        assertEquals(DownloadsViewActivity.class.getName(), tap(R.id.nav_more).getComponent().getClassName());
        assertEquals(R.id.nav_live_tv, nav.getSelectedItemId());

        // The first back from Live TV returns to HOME and reselects the home item. The second back
        // only shows the exit Toast, and the third finishes the activity.
        main.onBackPressed();
        TestApp.idle(300);
        assertTrue(fm.findFragmentByTag("HOME").isVisible());
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeComesWhenTheSilentLoginAnswersAfterTheAppWentToTheBackground() throws Exception {
        TestApp.signIn();
        ActivityController<MainActivity> controller;
        // The stand-in answers nothing while its lock is held, so the login answers after the stop.
        synchronized (TestApp.backend()) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Saving state before stop means the login answer arrives after onSaveInstanceState,
            // when a plain fragment commit is not allowed. HOME must still be added, and visible
            // once the activity restarts.
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        FragmentManager fm = controller.get().getSupportFragmentManager();
        TestApp.waitFor(() -> fm.findFragmentByTag("HOME") != null);
        controller.restart().start().resume();
        TestApp.idle(100);
        assertTrue(fm.findFragmentByTag("HOME").isVisible());
    }

    @Test
    public void aRecreatedScreenKeepsItsFragmentsAndTheOneShown() throws Exception {
        TestApp.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HOME") != null);
        tap(R.id.nav_live_tv);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        String token = session.getToken();
        // recreate rebuilds the activity from saved state. Waiting for a changed token makes sure
        // the new instance has run its own login before the fragments are counted.
        main = controller.recreate().get();
        TestApp.waitFor(() -> !token.equals(session.getToken()));
        TestApp.idle(300);
        FragmentManager fm = main.getSupportFragmentManager();
        // A count of exactly one HomeFragment shows the restored fragments were reused, not added
        // alongside a second set. LIVE_TV is still the one shown.
        assertEquals(1, fm.getFragments().stream().filter(HomeFragment.class::isInstance).count());
        assertTrue(fm.findFragmentByTag("LIVE_TV").isVisible());
        main.onBackPressed();
        TestApp.idle(300);
        assertTrue(fm.findFragmentByTag("HOME").isVisible());
    }
}
