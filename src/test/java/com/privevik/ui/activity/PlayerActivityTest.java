/*
 * Drives the video player screen under Robolectric, reaching it the way a user does: from a film's
 * details page, from a series' episode list, from a downloaded file, or from the live TV list. It
 * then checks playback, the player's controls, and how the play position is saved. Each test signs
 * in first and keeps the session token, which playPosition and episodePosition use to read stored
 * positions back from the backend. start() builds the PlayerActivity from the intent the previous
 * screen fired, so it has to be called right after the tap that launches the player. Assertions
 * read the activity's static player and mediaSource fields directly.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.models.contentDetails.ContentDetails;
import com.privevik.ui.fragment.LiveTvFragment;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;
import com.privevik.utils.TrackSelectionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no video decoder: ExoPlayer maps the clip's H.264 track as unsupported and plays
 * with no video renderer, its clock running to the end, so no frame is decoded or drawn. (A fake
 * codec listed as in TrackSelectionDialogTest gets the track picked, but Robolectric's MediaCodec
 * can't decode it and the player stops with a renderer error.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Bearer token of the signed-in session. The API helpers below pass it to read back the
     * positions the player posted.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Signing in runs before the token is read, so the token belongs to this test's own
        // session.
        TestApp.signIn();
        token = new SessionManager(RuntimeEnvironment.getApplication()).getToken();
    }

    @After
    public void tearDown() {
        // Closes the database that the activities or the offline test opened, so the next test
        // does not reuse this test's connection.
        DatabaseClass.closeDatabase();
    }

    @Test
    public void filmPlaysOnAnotherServerAndItsPlayTimeShowsAsResume() throws Exception {
        // Action type 1 with a vod_id opens the details page as a film; setup() runs it through
        // create, start and resume.
        ActivityController<MovieDetailsActivity> details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                        .putExtra("action_type", 1).putExtra("vod_id", "m5")).setup();
        // The play button only becomes visible once the details have loaded, so the test waits for
        // it before tapping.
        TestApp.waitFor(() -> details.get().findViewById(R.id.play_ll).getVisibility() == View.VISIBLE);
        details.get().findViewById(R.id.play_ll).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.qualityContainer)).getChildAt(0).performClick();
        // Tapping the first quality option launches the player; start() picks up that launch.
        ActivityController<PlayerActivity> player = start();
        assertEquals("Double Shift", ((TextView) player.get().findViewById(R.id.videoTitleTv)).getText().toString());

        // The first server's file is missing.
        TestApp.waitFor(() -> "Video source/server problem".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the server picker lists both servers; the second one has a
        // playable file.
        player.get().findViewById(R.id.img_server_section).performClick();
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.serverRv);
        // Runs pending layout so the dialog's RecyclerView has its rows before they are counted.
        TestApp.idle(0);
        assertEquals(2, servers.getChildCount());
        servers.getChildAt(1).findViewById(R.id.itemTv).performClick();
        // Switching servers reloads the source asynchronously, so the test waits until playback is
        // actually running.
        TestApp.waitFor(() -> PlayerActivity.player.isPlaying());
        // The second server serves a plain mp4 file, so a progressive source is used rather than
        // HLS.
        assertTrue(PlayerActivity.mediaSource instanceof ProgressiveMediaSource);

        // Covered without PiP, the film pauses, and plays on when it comes back.
        player.pause();
        // A plain pause, without picture-in-picture, only clears playWhenReady; resume() sets it
        // back and playback continues.
        assertFalse(PlayerActivity.player.getPlayWhenReady());
        player.resume();
        assertTrue(PlayerActivity.player.isPlaying());
        // Lets the playback clock run for 1500 ms, so the position posted later is at least 1000.
        TestApp.idle(1500);

        // Picture-in-picture; closing its window closes the player and posts the play time.
        player.get().findViewById(R.id.img_pip).performClick();
        assertTrue(player.get().isInPictureInPictureMode());
        // Pausing and stopping while in picture-in-picture is how closing the PiP window reaches
        // the activity. It then finishes and drops its player.
        player.pause().stop();
        assertTrue(player.get().isFinishing());
        assertNull(PlayerActivity.player);
        // The play time is posted asynchronously, so the test polls the film's details on the
        // backend until a position appears.
        TestApp.waitFor(() -> playPosition("m5") != null);
        assertTrue(Integer.parseInt(playPosition("m5")) >= 1000);

        // Cycling the details page through stop and restart makes it reload, which picks up the
        // new position and shows Resume.
        details.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> TestApp.texts(details.get().getWindow().getDecorView()).contains("Resume"));
        assertEquals(View.VISIBLE, details.get().findViewById(R.id.watchProgressLayout).getVisibility());

        // Home lists the film under Continue Watching, below the spotlight.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list only exists once the home fragment is attached. More than one row means
        // the Continue Watching row has arrived after the spotlight at row 0.
        TestApp.waitFor(() -> home.findViewById(R.id.mainRv) != null);
        RecyclerView rows = home.findViewById(R.id.mainRv);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // Scrolls row 1 into view so its holder is laid out before its texts are read.
        rows.scrollToPosition(1);
        TestApp.idle(100);
        assertTrue(TestApp.texts(rows).containsAll(List.of("Continue Watching", "Double Shift")));
    }

    @Test
    public void episodeControlsAndAutoNextAcrossSeasons() throws Exception {
        // Seeds a saved position of 1600 for episode s1e2 (action type 2), so opening that episode
        // resumes there.
        TestApp.api().postPLayTime(token, 2, "s1e2", "1600", "1600", Constant.SRC).execute();
        // Opens series s1; the tap on the following line plays its second episode.
        MovieDetailsActivity details = MovieDetailsActivityTest.open(2, "s1");
        ((RecyclerView) details.findViewById(R.id.episodesList)).getChildAt(1).performClick();
        ActivityController<PlayerActivity> controller = start();
        PlayerActivity player = controller.get();
        TestApp.waitFor(() -> PlayerActivity.player.isPlaying());
        // A position of at least 1600 shows the player resumed from the seeded time instead of
        // starting at 0.
        assertTrue(PlayerActivity.player.getCurrentPosition() >= 1600);

        // Subtitles from the .srt beside the episode, then the track dialog.
        player.findViewById(R.id.img_audio_section).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first item of the audio/subtitle dialog loads the .srt file next to the episode;
        // cues only appear once playback reaches a subtitle.
        TestApp.waitFor(() -> !PlayerActivity.player.getCurrentCues().isEmpty());
        assertEquals("The end of the clip.", PlayerActivity.player.getCurrentCues().get(0).text.toString());
        player.findViewById(R.id.img_audio_section).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Runs the fragment transaction that shows the TrackSelectionDialog; it is the activity's
        // only fragment, hence get(0).
        TestApp.idle(0);
        TrackSelectionDialog tracks = (TrackSelectionDialog) player.getSupportFragmentManager().getFragments().get(0);
        ArrayList<View> found = new ArrayList<>();
        // The clip has one video track, so its 160 × 90 resolution label must appear exactly once
        // in the dialog.
        tracks.requireDialog().getWindow().getDecorView().findViewsWithText(found, "160 × 90", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        tracks.dismiss();

        // Aspect ratio, lock (back unlocks), speed.
        PlayerView video = player.findViewById(R.id.video_view);
        // A single tap on the aspect ratio button moves the player view to FILL.
        player.findViewById(R.id.aspect_ratio_section).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, video.getResizeMode());
        // The lock hides the controller. The first back press only unlocks it and does not close
        // the activity.
        player.findViewById(R.id.screen_lock_btn).performClick();
        assertFalse(video.getUseController());
        player.onBackPressed();
        assertTrue(video.getUseController());
        assertFalse(player.isFinishing());
        // Item 3 of the speed list is 2x; both the label and the player's playback parameters
        // change.
        player.findViewById(R.id.img_speed_section).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals("Speed (2x)", ((TextView) player.findViewById(R.id.img_speed)).getText().toString());
        assertEquals(2f, PlayerActivity.player.getPlaybackParameters().speed, 0f);

        // The last episode of season 1 ends: season 2 starts from its beginning.
        TextView title = player.findViewById(R.id.videoTitleTv);
        // When the last episode of season 1 ends, auto-next moves to the first episode of season
        // 2. A position under 1000 shows it starts from the beginning instead of from a saved
        // time.
        TestApp.waitFor(() -> "Return".equals(title.getText().toString()) && PlayerActivity.player.isPlaying());
        assertTrue(PlayerActivity.player.getCurrentPosition() < 1000);

        // The episode panel: season 2 with the playing episode marked; a tap plays another.
        player.findViewById(R.id.img_episode_section).performClick();
        // Lets the episode panel lay out its list before its texts are collected.
        TestApp.idle(0);
        List<String> panel = TestApp.texts(player.findViewById(R.id.episodeLayout));
        // The panel's texts are the assertion message, so a failure shows what was actually
        // listed.
        assertTrue(panel.toString(), panel.contains("Episodes — Northern Line") && panel.contains("S2·E1  ·  NOW PLAYING"));
        ((RecyclerView) player.findViewById(R.id.episodeRv)).getChildAt(1).performClick();
        // A tap in the panel sets the new title at once and hides the panel; playback follows
        // asynchronously.
        assertEquals("Terminus", title.getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.episodeLayout).getVisibility());
        TestApp.waitFor(() -> PlayerActivity.player.isPlaying());
        // Next on the last episode of the last season plays nothing and shows the Playlist end
        // toast.
        player.findViewById(R.id.img_next_section).performClick();
        assertEquals("Playlist end", ShadowToast.getTextOfLatestToast());

        // Leaving posts the play time under the episode that played last, once the player has
        // counted a second of play (it samples once a second of the clock).
        TestApp.idle(1000);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // The posting is checked only after the activity is destroyed, because it arrives
        // asynchronously.
        controller.pause().stop().destroy();
        TestApp.waitFor(() -> episodePosition(1, 1) != null);
        // Gives any second post time to land before counting log lines, so exactly one Post time
        // entry proves a single post.
        TestApp.idle(200);
        assertEquals(1, ShadowLog.getLogsForTag("playTime").stream().filter(log -> log.msg.contains("Post time")).count());
        // Index (1, 0) is S2E1, which played but got no post. Index (0, 1) still holds the seeded
        // 1600, so the post went only to S2E2.
        assertNull(episodePosition(1, 0));
        assertEquals("1600", episodePosition(0, 1));
    }

    @Test
    public void offlineFilePlayedToItsEndOpensAgainFromTheStart() throws Exception {
        // Copies the bundled clip into the app's files directory, so the player opens it as a
        // local path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.copy(getClass().getResourceAsStream("/backend/media/clip.mp4"), file.toPath());
        // A download row for m4 gives the player a record in which to keep its offline position.
        DownloadVideo video = new DownloadVideo();
        video.setMovieId("m4");
        DatabaseClass.getDatabase(RuntimeEnvironment.getApplication()).getDao().insertVideo(video);
        // The offline type with a file path makes the player read the local file instead of
        // fetching details from the backend.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("type", "offline")
                        .putExtra("url", file.getPath()).putExtra("vod_id", "m4")).setup();
        // Waits until the whole clip has played to its end.
        TestApp.waitFor(() -> PlayerActivity.player.getPlaybackState() == Player.STATE_ENDED);

        // The saved position stays 0 past the next 3 s save, which a killed app would keep.
        TestApp.idle(3000);
        // A position of 0 means reopening the file starts from the beginning rather than at its
        // end.
        assertEquals(0, DatabaseClass.getDatabase(RuntimeEnvironment.getApplication()).getDao()
                .getDownloadVideoByMovieId("m4").getPlayPosition());
        // Tears the activity down so its player is released before the next test.
        player.pause().stop().destroy();
    }

    @Test
    public void liveTvStepsThroughChannels() {
        // A bare AppCompatActivity hosts LiveTvFragment on its own, and commitNow attaches it
        // synchronously.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveTvFragment()).commitNow();
        // Covers exist only once the channel lists have loaded.
        TestApp.waitFor(() -> host.findViewById(R.id.coverIv) != null);
        // Row 1 of the live list is the sports category; its second channel is the one opened.
        RecyclerView sports = ((RecyclerView) host.findViewById(R.id.liveTvRv)).getChildAt(1).findViewById(R.id.movieRv);
        sports.getChildAt(1).findViewById(R.id.coverIv).performClick();
        ActivityController<PlayerActivity> controller = start();
        PlayerActivity player = controller.get();
        TextView title = player.findViewById(R.id.videoTitleTv);

        // An extension-less link, resolved to an HLS playlist by its redirect.
        TestApp.waitFor(() -> PlayerActivity.player != null && PlayerActivity.player.isPlaying());
        // The channel's link has no extension, yet the player picks an HLS source after following
        // the redirect.
        assertTrue(PlayerActivity.mediaSource instanceof HlsMediaSource);
        assertEquals("Track and Field", title.getText().toString());

        // Next on the category's last channel only shows a toast; previous then moves back one
        // channel.
        player.findViewById(R.id.img_next_section).performClick();
        assertEquals("End Channel", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.img_prev_section).performClick();
        assertEquals("Goal TV", title.getText().toString());

        player.findViewById(R.id.img_episode_section).performClick();
        TestApp.idle(0);
        RecyclerView channels = player.findViewById(R.id.episodeRv);
        // The channel panel lists the four channels of the current category.
        assertEquals(4, channels.getChildCount());
        // Picking the first channel and then pressing previous gives the Start Channel toast
        // instead of wrapping around.
        channels.getChildAt(0).findViewById(R.id.coverIv).performClick();
        assertEquals("City News", title.getText().toString());
        player.findViewById(R.id.img_prev_section).performClick();
        assertEquals("Start Channel", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> PlayerActivity.player.isPlaying());
        // Waits for the first channel to play, then destroys the activity to release its player.
        controller.pause().stop().destroy();
    }

    /**
     * Consumes the next started intent recorded by the shadow application and fails unless it
     * targets PlayerActivity. The player is then built from that same intent, so it receives the
     * extras the caller set.
     */
    private static ActivityController<PlayerActivity> start() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /**
     * Reads a film's stored play position through the app's own API. IOException is wrapped in an
     * unchecked exception so the method can run inside waitFor lambdas.
     */
    private String playPosition(String filmId) {
        try {
            return TestApp.api().getMovieDetails(token, filmId, Constant.SRC).execute().body().getContents().getPlayposition();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Season and episode are zero-based indexes into series s1; for example, (1, 1) is the second
     * episode of the second season.
     */
    private String episodePosition(int season, int episode) {
        try {
            ContentDetails series = TestApp.api().getSeriesDetails(token, "s1", Constant.SRC).execute().body();
            return series.getContents().getEpisodes().get(season).getEpisodes().get(episode).getPlayposition();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
