/*
 * Tests the intro walkthrough. Next steps through three pager pages, and on the last page the
 * button reads Get Started. Either that button or the login link finishes the intro and opens the
 * login screen. The loop asserts on every page that the intro is not yet marked seen, so the
 * shared ending proves it is marked only when login opens.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Common ending for both routes. The intro is finishing, the next started activity is
     * LoginActivity with type "login", and the session now records the intro as seen.
     */
    private void assertOpensLoginAsSeen(IntroActivity intro) {
        assertTrue(intro.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("type"));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isIntroSeen());
    }

    @Test
    public void nextWalksThreePagesAndGetStartedOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.getWindow().getDecorView();
        List<String> pages = Arrays.asList("Unlimited Entertainment", "Fast Download", "HD Streaming");
        for (int page = 0; page < 3; page++) {
            assertEquals(page, ((ViewPager2) intro.findViewById(R.id.introViewPager)).getCurrentItem());
            assertTrue(TestApp.texts(root).contains(pages.get(page)));
            // Pages 0 and 1 label the button "Next". Page 2 labels it "Get Started", and its click
            // ends the walkthrough.
            assertEquals(page < 2 ? "Next" : "Get Started", ((TextView) intro.findViewById(R.id.nextBtn)).getText().toString());
            assertFalse(new SessionManager(intro).isIntroSeen());
            intro.findViewById(R.id.nextBtn).performClick();
            // Idles a second so the pager's page change completes before the next iteration checks
            // the current item.
            TestApp.idle(1000);
        }
        assertOpensLoginAsSeen(intro);
    }

    @Test
    public void loginLinkOpensLoginFromTheFirstPage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The fourth collected text, index 3, is the login link, which shows it is offered on the
        // first page.
        assertEquals("Already have an account? Login", TestApp.texts(intro.getWindow().getDecorView()).get(3));
        intro.findViewById(R.id.loginTv).performClick();
        assertOpensLoginAsSeen(intro);
    }
}
