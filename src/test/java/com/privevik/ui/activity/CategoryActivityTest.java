/*
 * Checks the genre screen for a signed-in user. Genres load into a grid, and tapping one opens
 * SeeAllActivity titled with that genre and listing its films. A token the backend refuses makes
 * the screen show its error image.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
    }

    @Test
    public void genresShowAsAGridAndATapOpensTheGenresList() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.categoryRv);
        // The adapter is set only after the genre response arrives; the extra idle lets the grid
        // lay out its three rows.
        TestApp.waitFor(() -> grid.getAdapter() != null);
        TestApp.idle(100);
        assertEquals(3, grid.getChildCount());
        // Adapter position 1 is Comedy, whose list the next screen must fill with two films.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coverIv).performClick();

        // TestApp.next pops the started intent and builds that activity, so the cast holds only if
        // the tap opened SeeAllActivity.
        SeeAllActivity comedy = (SeeAllActivity) TestApp.next();
        assertEquals("Comedy", comedy.getSupportActionBar().getTitle());
        RecyclerView films = comedy.findViewById(R.id.seeAllRv);
        TestApp.waitFor(() -> films.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anExpiredSessionShowsTheErrorImage() {
        // Overwrites the token signIn saved with one the backend does not accept, so the load
        // fails.
        new SessionManager(RuntimeEnvironment.getApplication()).setToken("expired");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.errorViewIv).getVisibility() == View.VISIBLE);
    }
}
