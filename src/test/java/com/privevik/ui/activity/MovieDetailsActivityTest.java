/*
 * Tests the details screen for films and series. Each test signs in, and the open helper starts
 * MovieDetailsActivity with an action type and id, then waits for its main layout to appear.
 * tearDown closes the database after every test. The film test drives the embedded YouTube player
 * through its WebView bridge, toggles My List and checks the result through the API, then follows
 * a similar title. The series test switches seasons, plays an episode and follows the similar tab.
 * The play test covers three cases: no url, a single url, and several qualities that need a
 * choice.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.database.DatabaseClass;
import com.privevik.models.Episode;
import com.privevik.models.contentDetails.Url;
import com.privevik.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
    }

    @After
    public void tearDown() {
        DatabaseClass.closeDatabase();
    }

    @Test
    public void filmShowsItsHeaderTrailerSimilarTitlesAndTogglesMyList() throws Exception {
        // Action type 1 with id m1 opens a film whose header texts include the runtime 00:03 and
        // the quality 720p. The watch-progress bar stays hidden.
        MovieDetailsActivity details = open(1, "m1");
        assertTrue(TestApp.texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("The Long Harbour",
                "2024", "00:03", "720p", "7.9", "Play", "A ferry pilot stays on for one last winter.",
                "Starring: Ana Reyes, Tom Hale\nDirector: Mira Kent")));
        assertEquals(View.GONE, details.findViewById(R.id.watchProgressLayout).getVisibility());

        // The trailer: the poster until the YouTube player is ready, then the video, muted.
        assertEquals(View.VISIBLE, details.findViewById(R.id.thumbnail).getVisibility());
        View youtube = details.findViewById(R.id.youtubePlayerView);
        WebView webView = webView(youtube);
        // Fires onAvailable with the active network on every registered network callback, so
        // anything waiting for connectivity can go on, then runs the posted tasks.
        ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(connectivity.getActiveNetwork()));
        TestApp.idle(0);
        // The player's page reaches Java through the "YouTubePlayerBridge" JavaScript interface.
        // Calling its API-ready and ready methods acts as the page reporting that it has loaded.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // Runs main-looper tasks one at a time, at most 1000, and stops as soon as the last loaded
        // URL is a loadVideo call. That way the later mute call can be checked on its own.
        for (int i = 0; i < 1000 && !String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("loadVideo"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The trailer's video id goes into loadVideo. After the remaining tasks run, the last call
        // is mute(), and the player view has replaced the poster.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("loadVideo('M7lc1UVf-VE'"));
        TestApp.idle(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("mute()"));
        assertEquals(View.VISIBLE, youtube.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.thumbnail).getVisibility());

        // My List: added, then removed, on the stand-in.
        details.findViewById(R.id.mylist_ll).performClick();
        // Each tap toggles the title. The API's favourite list going from 1 to 0 shows that each
        // change reached the server, not only the screen.
        TestApp.waitFor(() -> "Added to My List.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites().size());
        details.findViewById(R.id.mylist_ll).performClick();
        TestApp.waitFor(() -> "Removed from My List.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favourites().size());

        // Similar titles share a genre; the first has no trailer, so its poster stays.
        RecyclerView similar = details.findViewById(R.id.similarTvsList);
        // There are two similar titles. TestApp.next() gives the activity the tap started, and its
        // texts are awaited because that screen loads its own details.
        assertEquals(2, similar.getAdapter().getItemCount());
        similar.getChildAt(0).findViewById(R.id.coverIv).performClick();
        Activity next = TestApp.next();
        TestApp.waitFor(() -> TestApp.texts(next.getWindow().getDecorView()).contains("Paper Kites"));
        assertEquals(View.VISIBLE, next.findViewById(R.id.thumbnail2).getVisibility());
    }

    @Test
    public void seriesShowsSeasonsEpisodesAndSimilarTitlesAndPlaysAnEpisode() {
        // Action type 2 with s1 opens a series. The play button is hidden, and Season 1's episodes
        // are listed first.
        MovieDetailsActivity details = open(2, "s1");
        List<String> texts = TestApp.texts(details.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Northern Line", "2019", "2 Seasons", "8.4", "Season 1", "Season 2",
                "Departure", "The train leaves late.", "Tunnel")));
        assertEquals(View.GONE, details.findViewById(R.id.play_ll).getVisibility());

        RecyclerView seasons = details.findViewById(R.id.seasonRecycler);
        // Clicking the second season entry replaces the episode list with that season's episodes,
        // so Season 1's "Departure" disappears.
        seasons.getChildAt(1).performClick();
        TestApp.idle(100);
        texts = TestApp.texts(details.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Return", "Terminus")));
        assertTrue(!texts.contains("Departure"));

        // An episode opens the player with its season's episodes.
        RecyclerView episodes = details.findViewById(R.id.episodesList);
        episodes.getChildAt(0).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The intent carries episode s1e3 at position 0 of season index 1, plus both episodes of
        // that season.
        assertTrue(player.getStringExtra("url").endsWith("/media/episode/s1e3/episode.mp4"));
        assertEquals("s1e3", player.getStringExtra("vod_id"));
        assertEquals(1, player.getIntExtra("season_index", -1));
        assertEquals(0, player.getIntExtra("position", -1));
        assertEquals(2, ((ArrayList<Episode>) player.getSerializableExtra("episodes")).size());

        // The similar tab; a one-season series counts its episodes.
        TabLayout tabs = details.findViewById(R.id.menusTabLayout);
        // Selecting the second tab hides the episode list and shows the single similar series.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, episodes.getVisibility());
        RecyclerView similar = details.findViewById(R.id.similarTvsList);
        TestApp.idle(100);
        assertEquals(1, similar.getAdapter().getItemCount());
        similar.getChildAt(0).findViewById(R.id.coverIv).performClick();
        Activity next = TestApp.next();
        TestApp.waitFor(() -> TestApp.texts(next.getWindow().getDecorView()).containsAll(Arrays.asList("Kitchen Hours", "3 Episodes")));
    }

    @Test
    public void playSaysThereIsNoUrlOrOpensThePlayerOrTheQualitySheet() {
        // m6 has no url, so a Toast shows and nothing is started. m3 opens the player directly
        // with type "movie". m1 shows a quality sheet with one row per url, each with a caption.
        // Its second row, 480p, opens the player with both urls passed along.
        open(1, "m6").findViewById(R.id.play_ll).performClick();
        assertEquals("Video url not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        open(1, "m3").findViewById(R.id.play_ll).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(player.getStringExtra("url").endsWith("/media/film/m3/index.m3u8"));
        assertEquals("movie", player.getStringExtra("type"));

        open(1, "m1").findViewById(R.id.play_ll).performClick();
        LinearLayout qualities = ShadowDialog.getLatestDialog().findViewById(R.id.qualityContainer);
        assertEquals(Arrays.asList("720p", "Tap to start watching", "480p", "Tap to start watching"), TestApp.texts(qualities));
        qualities.getChildAt(1).performClick();
        player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(player.getStringExtra("url").endsWith("/media/film/m1/480p.mp4"));
        assertEquals(2, ((ArrayList<Url>) player.getSerializableExtra("urls")).size());
    }

    /**
     * Depth-first search through the view tree for the first WebView. It returns null when the
     * tree holds none, and it finds the WebView that the player view nests inside layouts.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the user's favourite films straight from the API with the saved token, so the count
     * reflects server state rather than what the screen shows.
     */
    private static List<?> favourites() throws Exception {
        String token = new SessionManager(RuntimeEnvironment.getApplication()).getToken();
        return TestApp.api().getFavoriteList(token).execute().body().getContents().getMovie();
    }

    /**
     * Builds the activity with the action_type and vod_id extras, then waits until
     * detailsMainLayout becomes visible before returning it to the caller.
     */
    static MovieDetailsActivity open(int actionType, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra("action_type", actionType).putExtra("vod_id", id);
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        TestApp.waitFor(() -> details.findViewById(R.id.detailsMainLayout).getVisibility() == View.VISIBLE);
        return details;
    }
}
