/*
 * Exercises the IMDB-top grid, opened with the same title and viewType extras the home screen
 * uses, in a landscape configuration. Each test starts signed in and waits for a first page of
 * four items. Scrolling far down asks for the next page, which raises the count to five. One test
 * taps the first cover and checks the details intent. The other expires the session token so the
 * next page fails and the error view shows, then restores the token and checks that a later scroll
 * requests that page again.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ImdbTopActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
    }

    /** Opens the list as the home screen does, in landscape, where the stand-in's page of 4 overflows the grid. */
    private static ImdbTopActivity openFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImdbTopActivity.class)
                .putExtra("title", "IMDB Top").putExtra("viewType", "imdbTop");
        ImdbTopActivity activity = Robolectric.buildActivity(ImdbTopActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.seeAllRv);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        TestApp.idle(100);
        return activity;
    }

    @Test
    public void imdbTopPagesAppendOnScrollAndATapOpensDetails() {
        ImdbTopActivity activity = openFirstPage();
        RecyclerView grid = activity.findViewById(R.id.seeAllRv);
        // A 2000-pixel scroll past the end of the four-item grid is what triggers the next-page
        // request.
        grid.scrollBy(0, 2000);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        TestApp.idle(100);

        grid.scrollToPosition(0);
        TestApp.idle(100);
        // The cover at position 0 opens the details screen, and the extras identify it as vod_id
        // m3 with action_type 1.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coverIv).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m3", details.getStringExtra("vod_id"));
        assertEquals(1, details.getIntExtra("action_type", 0));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() {
        ImdbTopActivity activity = openFirstPage();
        RecyclerView grid = activity.findViewById(R.id.seeAllRv);
        SessionManager session = new SessionManager(activity);
        // Keeps the token without its "Bearer " prefix, so it can be put back once the failed page
        // has shown the error view.
        String token = session.getToken().substring("Bearer ".length());
        session.setToken("expired");
        grid.scrollBy(0, 2000);
        TestApp.waitFor(() -> activity.findViewById(R.id.errorViewIv).getVisibility() == View.VISIBLE);

        session.setToken(token);
        // Scrolling up a little and then down again gives the grid a fresh downward scroll. The
        // count reaching five shows the failed page was asked for again rather than skipped.
        grid.scrollBy(0, -100);
        grid.scrollBy(0, 2000);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 5);
    }
}
