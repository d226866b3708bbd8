/*
 * Checks that the favourites screen lists what the user added and fetches the list again on every
 * resume. The test signs in and taps My List on the first banner page of the home screen. It then
 * opens the favourites list and expects one row. Next it adds a series through the API with the
 * saved token and cycles pause and resume on the same activity, expecting a second row without
 * rebuilding the screen.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {

    /**
     * Waits until the list has an adapter holding exactly count items, then idles briefly so the
     * rows are bound before their texts are collected and returned.
     */
    private static List<String> rows(FavoriteListActivity activity, int count) {
        RecyclerView rows = activity.findViewById(R.id.seeAllRv);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        TestApp.idle(100);
        return TestApp.texts(rows);
    }

    @Test
    public void aFilmAddedOnHomeShowsAndEachResumeFetchesAgain() throws Exception {
        TestApp.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.view_pager) != null);
        TestApp.idle(300);
        ViewPager banner = main.findViewById(R.id.view_pager);
        View page = banner.getChildAt(0);
        page.findViewById(R.id.myListLl).performClick();
        TestApp.waitFor(() -> "Added to My List.".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class).setup();
        assertEquals(List.of("Movies"), rows(controller.get(), 1));

        String token = new SessionManager(main).getToken();
        // The series s1 is added behind the open screen's back, so only a fresh fetch on resume
        // can make it appear.
        TestApp.api().setFavourites(token, "s1", 1, Constant.SRC).execute();
        controller.pause().resume();
        assertEquals(List.of("Movies", "Series"), rows(controller.get(), 2));
    }
}
