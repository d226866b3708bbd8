/*
 * Checks the splash screen's fade-in and where it hands over. afterSplash builds a new splash on
 * each call, checks that the letters and the version start fully transparent, runs until the
 * splash finishes about 2.6 s after resume, and returns the intent it started. The test changes
 * the session flags between calls to walk through intro, login and main.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The title's letters and the version fade in, then at 2.6 s the splash hands over and closes. */
    private Intent afterSplash() {
        // Only created and not yet started, so the starting alpha is checked before any animation
        // runs.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        ViewGroup letters = splash.findViewById(R.id.appNameLettersContainer);
        View version = splash.findViewById(R.id.versionNameTv);
        assertEquals(0f, letters.getChildAt(0).getAlpha(), 0f);
        assertEquals(0f, version.getAlpha(), 0f);
        long resumed = SystemClock.uptimeMillis();
        controller.start().resume().visible();
        TestApp.waitFor(splash::isFinishing);
        // Measured from the resume call, the hand-over comes after 2600 ms, within 50 ms.
        assertEquals(2600, SystemClock.uptimeMillis() - resumed, 50);
        // Each letter of the title is its own view; child 5 is the last letter, so all letters
        // have faded in.
        assertEquals(Arrays.asList("F", "u", "n", "b", "o", "x", "Version: 4.0.8"), TestApp.texts(splash.getWindow().getDecorView()));
        assertEquals(1f, letters.getChildAt(5).getAlpha(), 0f);
        assertEquals(1f, version.getAlpha(), 0f);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheIntroThenLoginThenALoggedInUserGoesToMain() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(IntroActivity.class.getName(), afterSplash().getComponent().getClassName());

        // Once the intro has been seen, the splash goes to login with type "login"; once login
        // status is also set, it goes to main.
        session.setIntroSeen(true);
        Intent login = afterSplash();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("type"));

        session.setLoginStatus(true);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
