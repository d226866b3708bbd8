package com.privevik.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.models.Content;
import com.privevik.ui.activity.ImdbTopActivity;
import com.privevik.ui.activity.MainActivity;
import com.privevik.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the category picker inside MainActivity under Robolectric with a signed-in user. setUp
 * waits for the opener view, openPicker and openPickerLoaded show the picker, and pickerShown
 * reports whether any fragment still sits in categoryFrame. One test checks that the cached
 * categories are listed before the server's list replaces them, and that a pick starts
 * ImdbTopActivity. The other checks that the close icon and Back both dismiss the picker without
 * finishing the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPikerFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
        // setup() takes the activity through to resumed. The wait then runs until tv_shows_tv,
        // which every test clicks first, is in the view tree.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.tv_shows_tv) != null);
    }

    private RecyclerView openPicker() {
        main.findViewById(R.id.tv_shows_tv).performClick();
        // Commits the picker's fragment transaction at once, so optionsList can be found on the
        // next line.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.findViewById(R.id.optionsList);
    }

    private boolean pickerShown() {
        // True while any fragment is attached to categoryFrame; closing the picker must remove it.
        return main.getSupportFragmentManager().findFragmentById(R.id.categoryFrame) != null;
    }

    @Test
    public void cachedCategoriesFirstThenTheServersAndAPickOpensItsList() {
        ArrayList<Content> cache = new ArrayList<>();
        cache.add(new Gson().fromJson("{\"catname\":\"Cached\"}", Content.class));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Seeds the cache with one category, so the list shown first has exactly one row.
        session.setMovieCategory(cache);

        RecyclerView options = openPicker();
        assertEquals(1, options.getAdapter().getItemCount());
        // The count goes from 1 to 2 once the server's list takes the cached one's place.
        TestApp.waitFor(() -> options.getAdapter().getItemCount() == 2);
        TestApp.idle(100);
        assertEquals(List.of("English", "Hindi"), TestApp.texts(options));
        // The server's list is also written back to the session cache, replacing the seeded entry.
        assertEquals("hindi", session.geMovieCategory().get(1).getCatcode());

        // Picks the second row, Hindi.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle(100);
        assertFalse(pickerShown());
        // Peeking, unlike getNextStartedActivity, leaves the intent queued for the activity launch
        // that follows.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ImdbTopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hindi", intent.getStringExtra("title"));
        assertEquals("hindi", intent.getStringExtra("catCode"));
        ImdbTopActivity list = (ImdbTopActivity) TestApp.next();
        RecyclerView grid = list.findViewById(R.id.seeAllRv);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Hindi", list.getSupportActionBar().getTitle());
    }

    /** Opens the picker and waits for the server's list, which replaces the one shown first. */
    private void openPickerLoaded() {
        RecyclerView options = openPicker();
        RecyclerView.Adapter<?> first = options.getAdapter();
        TestApp.waitFor(() -> options.getAdapter() != first);
    }

    @Test
    public void closeAndBackCloseThePicker() {
        // Closed before the server's list arrives.
        openPicker();
        main.findViewById(R.id.closeIcon).performClick();
        // This close comes before the server's list has been awaited, so it idles longer than the
        // later checks.
        TestApp.idle(300);
        assertFalse(pickerShown());

        openPickerLoaded();
        main.findViewById(R.id.closeIcon).performClick();
        TestApp.idle(100);
        assertFalse(pickerShown());

        openPickerLoaded();
        // Back with the picker open must close only the picker: the activity stays and no toast
        // appears.
        main.onBackPressed();
        TestApp.idle(100);
        assertFalse(pickerShown());
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
