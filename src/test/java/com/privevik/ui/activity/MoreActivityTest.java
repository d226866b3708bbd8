/*
 * Tests the More screen for a signed-in user. It shows the user's name, and its rows either start
 * their screens or show a "Feature Not Available" Toast. Sign-out asks for confirmation first.
 * After confirming, the activity finishes and login opens in a cleared task. Local session data is
 * gone, and the server answers the old token with 401.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private MoreActivity more;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
        more = Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    /**
     * Clicks a row and returns the class of the latest started intent. Peeking reads it without
     * taking it off Robolectric's record of started activities.
     */
    private String opened(int row) {
        more.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndItsRowsOpenTheirScreens() {
        assertEquals("New Viewer", ((TextView) more.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals(FavoriteListActivity.class.getName(), opened(R.id.myFvtTV));
        assertEquals(DownloadsViewActivity.class.getName(), opened(R.id.downloadsTV));
        assertEquals(UpdateProfileActivity.class.getName(), opened(R.id.tvManageProfile));
        assertEquals(BookmarksActivity.class.getName(), opened(R.id.bookmarkTV));
        assertEquals("Bookmarks", ((BookmarksActivity) TestApp.next()).getSupportActionBar().getTitle());

        more.findViewById(R.id.offerTV).performClick();
        assertEquals("Feature Not Available", ShadowToast.getTextOfLatestToast());
        // Resetting between the two taps means the second assertion can pass only on a Toast from
        // the notification row.
        ShadowToast.reset();
        more.findViewById(R.id.notificationTV).performClick();
        assertEquals("Feature Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutConfirmsThenEndsTheSessionAndOpensLogin() throws Exception {
        String token = new SessionManager(more).getToken();
        more.findViewById(R.id.signOutTV).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog performs the sign-out, and the wait ends
        // once the activity finishes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(more::isFinishing);

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A cleared task: back from the login screen leaves the app, not the signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("Signed Out Successfully", ShadowToast.getTextOfLatestToast());
        SessionManager session = new SessionManager(more);
        assertFalse(session.getLoginStatus());
        assertNull(session.getToken());
        // The old token now getting 401 from the favourites endpoint shows the session was ended
        // on the server as well as cleared locally.
        assertTrue(TestApp.api().getFavoriteList(token).execute().code() == 401);
    }
}
