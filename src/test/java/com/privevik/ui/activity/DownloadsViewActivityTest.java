/*
 * Checks the downloads screen against real downloads made through MovieDetailsActivity and
 * DownloadService. Rows group episodes under their series and show live progress. Tapping plays a
 * download offline in PlayerActivity from its saved position, and a long press deletes a film or a
 * whole series with its files. setUp signs in a new user and grants notification permission, so
 * downloads start without a prompt. tearDown unstalls media and closes the database.
 */
package com.privevik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Util;
import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.database.DaoClass;
import com.privevik.database.DatabaseClass;
import com.privevik.service.DownloadService;
import com.privevik.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Formatter;

@RunWith(RobolectricTestRunner.class)
public class DownloadsViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DaoClass dao;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        dao = DatabaseClass.getDatabase(app).getDao();
    }

    @After
    public void tearDown() {
        TestApp.backend().setMediaStalled(false);
        DatabaseClass.closeDatabase();
    }

    /** Starts the download of a film (1), or of an episode of a series (2), from its details screen. */
    private void download(int type, String id, int episode) {
        Intent intent = new Intent(app, MovieDetailsActivity.class).putExtra("action_type", type).putExtra("vod_id", id);
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // A film waits for its play row; a series waits until a row exists at the wanted episode
        // index, so episodes needs more children than that index.
        if (type == 1) {
            TestApp.waitFor(() -> details.findViewById(R.id.play_ll).isShown());
            details.findViewById(R.id.download_ll).performClick();
        } else {
            RecyclerView episodes = details.findViewById(R.id.episodesList);
            TestApp.waitFor(() -> episodes.getChildCount() > episode);
            episodes.getChildAt(episode).findViewById(R.id.downloadEpIv).performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(10);
        // Each download gets its own service object, built from the intent the page just started,
        // with start id 1.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private boolean allCompleted() {
        // allMatch gives true on an empty list, so callers needing a set number of rows must check
        // the size too.
        return dao.getAllDownloadVideo().stream().allMatch(video -> "completed".equals(video.getDownloadStatus()));
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDownloadsBySeriesWithLiveProgressAndPlaysThemOffline() {
        // Both episodes finish before the film starts stalled, so the list shows two finished rows
        // and one in progress.
        download(2, "s1", 0);
        download(2, "s1", 1);
        TestApp.waitFor(this::allCompleted);
        TestApp.backend().setMediaStalled(true);
        download(1, "m4", 0);

        ActivityController<DownloadsViewActivity> list = Robolectric.buildActivity(DownloadsViewActivity.class).setup();
        View screen = list.get().getWindow().getDecorView();
        // The film row reads "Downloading - 50%" while stalled and "Ready to play" once done.
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Downloading - 50%"));
        TestApp.backend().setMediaStalled(false);
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Ready to play"));
        // Each clip is shown as 1.9 KB, so the two-episode series is 3.8 KB and the header totals
        // 3 videos at 5.7 KB.
        assertEquals(Arrays.asList("Downloads", "3 videos \u2022 5.7 KB", "Northern Line", "2 Episodes \u2022 3.8 KB",
                "Tap to view episodes", "Quiet Street", "1.9 KB", "Ready to play"), TestApp.texts(screen));

        RecyclerView rows = list.get().findViewById(R.id.downloadItemRv);
        // Row 0 is the series; tapping it opens a sheet listing its episodes.
        rows.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestApp.idle(100);
        assertEquals(Arrays.asList("Northern Line", "2 episodes downloaded", "Episodes", "Departure", "1.9 KB", "Tunnel", "1.9 KB"),
                TestApp.texts(sheet.getWindow().getDecorView()));
        ((RecyclerView) sheet.findViewById(R.id.episodeRv)).getChildAt(0).performClick();
        Intent episode = shadowOf(app).getNextStartedActivity();
        // An episode opens with type offline and the local file path as its URL.
        assertEquals("offline", episode.getStringExtra("type"));
        assertEquals(Constant.getFilePath(app, "Northern Line - Departure - s1e1"), episode.getStringExtra("url"));
        ActivityController<PlayerActivity> episodePlayer = Robolectric.buildActivity(PlayerActivity.class, episode).setup();
        // The time bar showing the clip's length of 00:03 means the player loaded the local file.
        TestApp.waitFor(() -> "00:03".equals(text(episodePlayer.get(), R.id.exo_duration)));
        episodePlayer.pause().stop().destroy();
        sheet.dismiss();

        // The film plays until its time bar shows a second, is left, and opens again where it was left.
        list.pause();
        // Row 1 is the film.
        rows.getChildAt(1).performClick();
        ActivityController<PlayerActivity> film = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestApp.waitFor(() -> "00:03".equals(text(film.get(), R.id.exo_duration)));
        TestApp.waitFor(() -> "00:01".equals(text(film.get(), R.id.exo_position)));
        film.pause().stop().destroy();
        // Leaving the player stores the play position in milliseconds, which must fall inside the
        // three-second clip.
        int saved = dao.getDownloadVideoByMovieId("m4").getPlayPosition();
        assertTrue(saved > 0 && saved < 3000);
        // The list is resumed so its rows take clicks again.
        list.resume();
        TestApp.idle(100);
        rows.getChildAt(1).performClick();
        ActivityController<PlayerActivity> again = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The new player opens at the saved position, formatted as ExoPlayer's time bar formats
        // it.
        assertEquals(Util.getStringForTime(new StringBuilder(), new Formatter(), saved), text(again.get(), R.id.exo_position));
        again.pause().stop().destroy();
    }

    @Test
    public void deletesOneDownloadAndAWholeSeries() {
        download(1, "m4", 0);
        download(2, "s1", 0);
        download(2, "s1", 1);
        // The size check is needed because allCompleted alone is true before all three rows exist.
        TestApp.waitFor(() -> dao.getAllDownloadVideo().size() == 3 && allCompleted());
        DownloadsViewActivity list = Robolectric.buildActivity(DownloadsViewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.downloadItemRv);

        // Downloaded first, the film is row 0 here, and a long press asks to delete it.
        rows.getChildAt(0).performLongClick();
        yes("Are you sure? want to delete.");
        // The file is gone as soon as the dialog is confirmed; the list text updates after the
        // looper runs.
        assertFalse(new File(Constant.getFilePath(app, "Quiet Street")).exists());
        TestApp.idle(100);
        assertEquals(Arrays.asList("Downloads", "2 videos \u2022 3.8 KB", "Northern Line", "2 Episodes \u2022 3.8 KB",
                "Tap to view episodes"), TestApp.texts(list.getWindow().getDecorView()));

        rows.getChildAt(0).performLongClick();
        // A long press on the series row asks to delete every episode, and confirming removes all
        // rows and files.
        yes("Delete all downloaded episodes?");
        assertTrue(dao.getAllDownloadVideo().isEmpty());
        assertFalse(new File(Constant.getFilePath(app, "Northern Line - Tunnel - s1e2")).exists());
        TestApp.idle(100);
        // With nothing left, the header reads "0 videos • 0 MB" and the empty message shows.
        assertEquals(Arrays.asList("Downloads", "0 videos \u2022 0 MB", "No downloads yet"),
                TestApp.texts(list.getWindow().getDecorView()));
    }

    private static void yes(String message) {
        // Checks the newest dialog's message before confirming, so the test fails if a different
        // dialog is open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(10);
    }
}
