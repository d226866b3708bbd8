/*
 * Checks the home screen inside MainActivity: the spotlight banner's actions, the content rows,
 * the header buttons, the app bar fade, the spotlight timer, and handling of tokens the backend
 * rejects. openHome builds the activity and keeps its controller and instance for the helpers.
 * row() scrolls a row into view and returns its item view; bannerPage() finds the spotlight page
 * currently shown; started() consumes the next launched intent and checks its target. Some tests
 * seed play times on the backend before opening home, so a Continue Watching row appears.
 */
package com.privevik.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.models.login.Login;
import com.privevik.ui.activity.CategoryActivity;
import com.privevik.ui.activity.ImdbTopActivity;
import com.privevik.ui.activity.LoginActivity;
import com.privevik.ui.activity.MainActivity;
import com.privevik.ui.activity.MoreActivity;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.privevik.ui.activity.SearchActivity;
import com.privevik.ui.activity.SeeAllActivity;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept by the first test so the valid token can be put back after it is swapped for an expired
     * one.
     */
    private Login login;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    /**
     * Waits first for the list view, then for an adapter with rows, then idles so the banner pages
     * lay out.
     */
    private void openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestApp.waitFor(() -> main.findViewById(R.id.mainRv) != null);
        RecyclerView rows = main.findViewById(R.id.mainRv);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TestApp.idle(300);
    }

    /**
     * Without scrolling and idling, a row off screen has no holder, and
     * findViewHolderForAdapterPosition would return null.
     */
    private View row(int position) {
        RecyclerView rows = main.findViewById(R.id.mainRv);
        rows.scrollToPosition(position);
        TestApp.idle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * ViewPager keeps neighbouring pages laid out too; the shown page is the one whose left edge
     * equals the pager's scroll.
     */
    private View bannerPage() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page shown");
    }

    private int myListIcon() {
        // The icon is identified by the resource id its drawable was created from.
        return shadowOf(((ImageView) bannerPage().findViewById(R.id.myListIv)).getDrawable()).getCreatedFromResId();
    }

    private Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerMyListIconFlipsOnlyOnSuccess() throws Exception {
        login = TestApp.signIn();
        openHome();
        // The icon changes only after the backend answers successfully. With an expired token the
        // toast shows the error and the icon stays done; with the valid token back, removal
        // restores ic_add.
        assertEquals(R.drawable.ic_add, myListIcon());
        bannerPage().findViewById(R.id.myListLl).performClick();
        TestApp.waitFor(() -> "Added to My List.".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.idle(100);
        assertEquals(R.drawable.baseline_done_24, myListIcon());

        SessionManager session = new SessionManager(main);
        session.setToken("expired");
        bannerPage().findViewById(R.id.myListLl).performClick();
        TestApp.waitFor(() -> Constant.ERROR_TEXT.equals(ShadowToast.getTextOfLatestToast()));
        TestApp.idle(100);
        assertEquals(R.drawable.baseline_done_24, myListIcon());

        session.setToken(login.getContents().getToken());
        bannerPage().findViewById(R.id.myListLl).performClick();
        TestApp.waitFor(() -> "Removed from My List.".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.idle(100);
        assertEquals(R.drawable.ic_add, myListIcon());
    }

    @Test
    public void bannerPlayAndPosterOpenDetails() throws Exception {
        TestApp.signIn();
        openHome();
        // Both the play button and the poster open film m1's details, as action type 1.
        bannerPage().findViewById(R.id.playLl).performClick();
        Intent play = started(MovieDetailsActivity.class);
        assertEquals("m1", play.getStringExtra("vod_id"));
        assertEquals(1, play.getIntExtra("action_type", 0));
        bannerPage().findViewById(R.id.posterLayout).performClick();
        assertEquals("m1", started(MovieDetailsActivity.class).getStringExtra("vod_id"));
    }

    @Test
    public void seeAllAndContinueWatchingMore() throws Exception {
        TestApp.signIn();
        // A saved time for film m2 puts a Continue Watching row at position 1.
        TestApp.api().postPLayTime(new SessionManager(RuntimeEnvironment.getApplication()).getToken(), 1, "m2",
                "60", "60", Constant.SRC).execute();
        openHome();
        View continueRow = row(1);
        assertEquals("Continue Watching", ((TextView) continueRow.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView items = continueRow.findViewById(R.id.movieRv);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreIv).performClick();
        TestApp.idle(300);
        // The more icon opens a bottom sheet, which is found by its tag.
        BottomSheetMoreFragment sheet = (BottomSheetMoreFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetMoreFragment.TAG);
        // Reaches the sheet's root from a known child so the title can be read.
        View sheetView = sheet.getDialog().findViewById(R.id.detailsMoreTv).getRootView();
        assertEquals("Paper Kites", ((TextView) sheetView.findViewById(R.id.titleTv)).getText().toString());
        sheetView.findViewById(R.id.detailsMoreTv).performClick();
        assertEquals("m2", started(MovieDetailsActivity.class).getStringExtra("vod_id"));
        TestApp.idle(300);
        // The details tap opens m2 and also dismisses the sheet.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BottomSheetMoreFragment.TAG));

        // Row 2 is Recently Added; its see-all link passes the category code and name.
        row(2).findViewById(R.id.seeAllTv).performClick();
        Intent seeAll = started(SeeAllActivity.class);
        assertEquals("recent", seeAll.getStringExtra("catcode"));
        assertEquals("Recently Added", seeAll.getStringExtra("catname"));

        // A sheet the system restores after the process died has lost its content: it closes.
        items = row(1).findViewById(R.id.movieRv);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreIv).performClick();
        TestApp.idle(300);
        BottomSheetMoreFragment.newInstance(null);
        // Recreating the activity restores the open sheet from saved state, and it closes itself.
        main = controller.recreate().get();
        TestApp.idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BottomSheetMoreFragment.TAG));
    }

    @Test
    public void headerButtonsOpenTheirScreens() throws Exception {
        TestApp.signIn();
        openHome();
        main.findViewById(R.id.search_icon).performClick();
        started(SearchActivity.class);
        main.findViewById(R.id.profile_icon).performClick();
        started(MoreActivity.class);
        main.findViewById(R.id.movies_tv).performClick();
        assertEquals("imdbTop", started(ImdbTopActivity.class).getStringExtra("viewType"));
        main.findViewById(R.id.categories_tv).performClick();
        started(CategoryActivity.class);
        main.findViewById(R.id.tv_shows_tv).performClick();
        TestApp.idle(100);
        assertNotNull(main.findViewById(R.id.categoryFrame).findViewById(R.id.optionsList));
    }

    @Test
    public void homeShowsBannerAndRowsWithContinueWatchingAndTheAppBarFadesInOnScroll() throws Exception {
        Login login = TestApp.signIn();
        // Seeds a saved time for m2, so its Continue Watching item shows "2s watched".
        TestApp.api().postPLayTime("Bearer " + login.getContents().getToken(), 1, "m2", "3000", "2000", Constant.SRC).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is added under the tag HOME, and its view holds the rows.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HOME") != null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").requireView();
        RecyclerView rows = home.findViewById(R.id.mainRv);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        TestApp.idle(300);
        // The spotlight pager holds three pages.
        assertEquals(3, ((ViewPager) rows.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(TestApp.texts(rows).contains("English  •  Drama  •  HD  •  00:03"));

        Set<String> seen = new LinkedHashSet<>();
        // Starts at row 1, after the banner, and scrolls each row into view, because only laid-out
        // rows have texts.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            TestApp.idle(100);
            seen.addAll(TestApp.texts(rows.getLayoutManager().findViewByPosition(i)));
        }
        assertTrue(seen.containsAll(Arrays.asList("Continue Watching", "Paper Kites", "2s watched", "Recently Added",
                "The Long Harbour", "TV Series", "Top Viewed", "Monsoon Run", "English", "Hindi")));

        View appBar = home.findViewById(R.id.app_bar_layout);
        rows.scrollToPosition(0);
        TestApp.idle(100);
        // The app bar's alpha grows with the scroll: 10 px gives 9, and a further 300 px gives
        // 230.
        rows.scrollBy(0, 10);
        assertEquals(9, Color.alpha(((ColorDrawable) appBar.getBackground()).getColor()));
        rows.scrollBy(0, 300);
        assertEquals(230, Color.alpha(((ColorDrawable) appBar.getBackground()).getColor()));
    }

    /** The running timer threads, less the given ones. */
    private static Set<Thread> swipeTimers(Set<Thread> others) throws InterruptedException {
        // Waits so timers just started or cancelled have settled, then counts threads named like
        // java.util.Timer's default names, leaving out the given ones.
        Thread.sleep(100);
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !others.contains(t)).collect(Collectors.toSet());
    }

    @Test
    public void theSpotlightSwipesOnOneTimerWhileShownAndNoneOnceClosed() throws Exception {
        TestApp.signIn();
        // Baseline of timer threads present before home opens.
        Set<Thread> others = swipeTimers(Set.of());
        openHome();
        // A pause and resume must leave exactly one spotlight timer, and destroying the activity
        // must leave none.
        controller.pause().resume();
        TestApp.idle(300);
        assertEquals(1, swipeTimers(others).size());
        controller.pause().stop().destroy();
        assertEquals(0, swipeTimers(others).size());
    }

    @Test
    public void anErrorAfterHomeIsLeftOrWithoutAMessageIsIgnored() throws Exception {
        TestApp.signIn();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Clearing the stored credentials stops a silent re-login, so requests sent with the
        // expired token fail.
        session.setLoginCredentials(null, null);
        session.setToken("expired");
        synchronized (TestApp.backend()) { // the stand-in answers once home is left
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        TestApp.idle(500);
        // The late error reaches a home screen already destroyed, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Built but not created. Error bodies that are empty or carry no message leave the
        // activity running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        Constant.actionUnauthenticated(main, ResponseBody.create(null, ""));
        Constant.actionUnauthenticated(main, ResponseBody.create(null, "{}"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsSendsTheUserToLogin() throws Exception {
        Login login = TestApp.signIn();
        // Logging out on the backend invalidates the token, and the credentials are cleared, so
        // opening main finishes it with a toast and sends the user to login.
        TestApp.api().userLogout("Bearer " + login.getContents().getToken(), Constant.SRC).execute();
        new SessionManager(RuntimeEnvironment.getApplication()).setLoginCredentials(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(main::isFinishing);
        assertEquals("Unauthenticated! Login again.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
