/*
 * Checks the category grid screen opened with a catcode and a catname: its title, loading of
 * further pages on scroll, taps that open details, and rebinding of a reused cover. open() builds
 * the activity, checks that the action bar title is the category name, and waits until the adapter
 * holds the expected number of items. tap() clicks the cover at a position and returns the details
 * intent that was launched.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.adapter.SeeAllContentAdapter;
import com.privevik.models.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Landscape, where the stand-in's page of 4 overflows the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SeeAllActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
    }

    /**
     * items is the number of items the first page must bring, for example 4 for recent and 2 for
     * tvs.
     */
    private RecyclerView open(String catcode, String catname, int items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAllActivity.class)
                .putExtra("catcode", catcode).putExtra("catname", catname);
        SeeAllActivity activity = Robolectric.buildActivity(SeeAllActivity.class, intent).setup().get();
        assertEquals(catname, activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.seeAllRv);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == items);
        TestApp.idle(100);
        return grid;
    }

    private Intent tap(RecyclerView grid, int position) {
        // Lets the grid lay out, so a holder exists at the tapped position.
        TestApp.idle(100);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.coverIv).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        return details;
    }

    @Test
    public void seriesOpenAsActionType2() {
        // In the tvs category, position 1 is series s2, which opens as action type 2.
        Intent details = tap(open("tvs", "Tv Series", 2), 1);
        assertEquals("s2", details.getStringExtra("vod_id"));
        assertEquals(2, details.getIntExtra("action_type", 0));
    }

    @Test
    public void categoryPagesAppendOnScroll() {
        RecyclerView grid = open("recent", "Recently Added", 4);
        grid.scrollBy(0, 2000);
        // No further page is asked for until this one's answer.
        assertFalse(((SeeAllActivity) grid.getContext()).loading);
        // The next page adds two items (4 to 6); position 4, its first item, is film m5, which
        // opens as action type 1.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        Intent details = tap(grid, 4);
        assertEquals("m5", details.getStringExtra("vod_id"));
        assertEquals(1, details.getIntExtra("action_type", 0));
    }

    @Test
    public void aCoverRecycledFromASeriesShowsTheFilmsQuality() {
        RecyclerView grid = open("tvs", "Tv Series", 2);
        SeeAllContentAdapter adapter = (SeeAllContentAdapter) grid.getAdapter();
        // This holder first showed a series. Rebinding it to position 2, a film parsed from JSON
        // with only a quality, must show the quality label again.
        SeeAllContentAdapter.BaseViewHolder holder = (SeeAllContentAdapter.BaseViewHolder) grid.findViewHolderForAdapterPosition(0);
        adapter.addItems(new ArrayList<>(List.of(new Gson().fromJson("{\"quality\":\"HD\"}", Content.class))));
        adapter.bindViewHolder(holder, 2);
        TextView quality = holder.itemView.findViewById(R.id.qualityTv);
        assertTrue(quality.isShown());
        assertEquals("HD", quality.getText().toString());
    }
}
