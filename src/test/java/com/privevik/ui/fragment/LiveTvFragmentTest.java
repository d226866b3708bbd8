package com.privevik.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.ui.activity.MainActivity;
import com.privevik.ui.activity.PlayerActivity;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Checks the live TV tab of MainActivity under Robolectric. Selecting it in the bottom navigation
 * lists channel groups. Tapping a channel's cover starts PlayerActivity with that channel's /live/
 * link, the whole channel list and its position, and the back button returns to the home tab. The
 * second test destroys the activity while the channel request is still unanswered, then expects
 * that no activity was started afterward.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvFragmentTest {

    @Test
    public void channelGroupsShowATapPlaysWithTheListAndBackReturnsHome() throws Exception {
        TestApp.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.liveTvRv) != null);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.nav_live_tv);
        RecyclerView groups = main.findViewById(R.id.liveTvRv);
        TestApp.waitFor(() -> groups.getAdapter() != null);
        TestApp.idle(300);
        assertTrue(TestApp.texts(groups).containsAll(List.of("News", "Sports")));

        // The second group row holds its own nested movieRv of channels; its first cover is
        // sport1, as the URL check below shows.
        RecyclerView sports = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.movieRv);
        sports.getChildAt(0).findViewById(R.id.coverIv).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(TestApp.backend().url("/live/sport1"), play.getStringExtra("url"));
        // tvList carries all 4 channels in one flat list, and position is sport1's index in that
        // list, not its index 0 within its group.
        assertEquals(4, ((List<?>) play.getSerializableExtra("tvList")).size());
        assertEquals(2, play.getIntExtra("position", -1));

        main.findViewById(R.id.backBtnIv).performClick();
        TestApp.idle(300);
        assertFalse(main.isFinishing());
        // The back button switches the tab back to home instead of leaving the activity.
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        assertTrue(main.findViewById(R.id.mainRv).isShown());
        assertFalse(groups.isShown());
    }

    @Test
    public void leavingBeforeTheChannelsArriveIsQuiet() throws Exception {
        TestApp.signIn();
        new SessionManager(RuntimeEnvironment.getApplication()).setLoginCredentials(null, null);
        // The backend's /api/ handler answers inside synchronized(this), so holding its monitor
        // keeps every API reply waiting until the activity is destroyed.
        synchronized (TestApp.backend()) { // the stand-in answers once the screen is left
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Gives the held-back reply time to arrive after the screen is gone; nothing may be
        // started from it.
        TestApp.idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
