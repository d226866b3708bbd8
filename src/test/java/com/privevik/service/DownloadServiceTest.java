/*
 * Drives the download flow end to end. A signed-in user opens MovieDetailsActivity for a film or
 * series from the test backend and confirms a download. The test then starts the DownloadService
 * the page requested by hand, because Robolectric only records the start. With
 * setMediaStalled(true) the tests expect the transfer to sit at half, so progress, the
 * notification, pause and cancel can be checked mid-download; clearing it lets the transfer
 * finish. Results are read from the page, from notification 5001, from DAO rows and from the file
 * at Constant.getFilePath. tearDown unstalls the media and closes the database, so no test leaves
 * a stalled server to the next.
 */
package com.privevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.TestApp;
import com.privevik.database.DaoClass;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.privevik.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The download jobs of the details screen, run by DownloadService as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Byte length of the clip the backend serves, read relative to the working directory
     * (File.length gives 0 if it is absent); a finished download must equal it and a paused one
     * half of it.
     */
    private static final long CLIP = new File("stubs/backend/data/media/clip.mp4").length();

    private final Application app = RuntimeEnvironment.getApplication();
    private DaoClass dao;

    @Before
    public void setUp() throws Exception {
        // A new user for each test, so a first download still triggers the notification permission
        // request.
        TestApp.signIn();
        dao = DatabaseClass.getDatabase(app).getDao();
    }

    @After
    public void tearDown() {
        TestApp.backend().setMediaStalled(false);
        DatabaseClass.closeDatabase();
    }

    /** Opens a film (1) or series (2) as the home screen does, once its details have loaded. */
    private ActivityController<MovieDetailsActivity> open(int type, String id) {
        Intent intent = new Intent(app, MovieDetailsActivity.class).putExtra("action_type", type).putExtra("vod_id", id);
        ActivityController<MovieDetailsActivity> page = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
        // Ready when a film's play row is shown, or when a series has laid out more than one
        // episode row; waitFor keeps running the main looper until then.
        TestApp.waitFor(() -> type == 1 ? page.get().findViewById(R.id.play_ll).isShown()
                : ((RecyclerView) page.get().findViewById(R.id.episodesList)).getChildCount() > 1);
        return page;
    }

    /**
     * Confirms the newest dialog and runs the looper 10 ms so work the click posts gets done.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(10);
    }

    /** Runs the service the app started, as Android would. */
    private ServiceController<DownloadService> startedService() {
        // Pops the intent the app last started and runs it through create and startCommand with
        // start id 1; later commands to the same service use ids 2 and 3.
        return Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static String text(MovieDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        // Every test reads the single notification with id 5001, which is updated in place from
        // progress to done or cancelled.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5001);
    }

    @Test
    public void filmDownloadShowsInTheHeaderAndTheNotification() {
        // An earlier page for m4 is sent to the background before the one used; it is brought back
        // at the end to check a page that missed the download still refuses it.
        ActivityController<MovieDetailsActivity> earlier = open(1, "m4").pause().stop();
        MovieDetailsActivity page = open(1, "m4").get();
        // Stalled before the click so the transfer halts at half.
        TestApp.backend().setMediaStalled(true);

        page.findViewById(R.id.download_ll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure? want to download.", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        yes();
        // A new user is asked to allow notifications first.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer the request itself, so the permission is granted and the
        // page's result callback is called with request code 501 and a granted result; only then
        // does the page start the service.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        page.onRequestPermissionsResult(501, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        startedService();

        // While stalled, the header shows "50/100", speed ends in B/s, ETA ends in s, and the
        // download button is hidden.
        TestApp.waitFor(() -> "50/100".equals(text(page, R.id.percentageTv)));
        assertTrue(text(page, R.id.speedTv).endsWith("B/s"));
        assertTrue(text(page, R.id.etaTv).endsWith("s"));
        assertFalse(page.findViewById(R.id.download_ll).isShown());
        assertEquals("Quiet Street", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% complete", notification().extras.getString(Notification.EXTRA_TEXT));

        TestApp.backend().setMediaStalled(false);
        // After unstalling, the row reaches completed; the extra 100 ms idle lets the page show
        // its final state.
        TestApp.waitFor(() -> "completed".equals(dao.getDownloadVideoByMovieId("m4").getDownloadStatus()));
        TestApp.idle(100);
        assertEquals("Done", text(page, R.id.etaTv));
        assertFalse(page.findViewById(R.id.progressCl).isShown());
        assertEquals("Download complete", notification().extras.getString(Notification.EXTRA_TITLE));
        // The file named after the film's title must hold the whole clip.
        assertEquals(CLIP, new File(Constant.getFilePath(app, "Quiet Street")).length());

        // The page left behind still offers the download, which is now refused.
        earlier.restart().start().resume();
        earlier.get().findViewById(R.id.download_ll).performClick();
        yes();
        assertEquals("This content already downloaded", ShadowToast.getTextOfLatestToast());
        // Null here means no start was recorded after the one popped earlier, so the refused
        // request started no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void episodeDownloadShowsInItsRowAndStaysShownAsDownloaded() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Row 0 is the series' first episode, s1e1.
        RecyclerView episodes = open(2, "s1").get().findViewById(R.id.episodesList);
        TestApp.backend().setMediaStalled(true);

        episodes.getChildAt(0).findViewById(R.id.downloadEpIv).performClick();
        yes();
        startedService();
        // An episode row shows its progress as "50%", not the header's "50/100" form.
        TestApp.waitFor(() -> "50%".equals(((TextView) episodes.getChildAt(0).findViewById(R.id.progressTv)).getText().toString()));
        assertTrue(episodes.getChildAt(0).findViewById(R.id.progressBar).isShown());

        TestApp.backend().setMediaStalled(false);
        // When finished, the row's download box turns INVISIBLE rather than GONE, so the row keeps
        // its space.
        TestApp.waitFor(() -> episodes.getChildAt(0).findViewById(R.id.downloadBox).getVisibility() == View.INVISIBLE);
        String title = dao.getDownloadVideoByMovieId("s1e1").getTitle();
        // Episode downloads are titled series title, episode title and episode id joined by " - ",
        // and the file is named by that title.
        assertEquals("Northern Line - Departure - s1e1", title);
        assertEquals(CLIP, new File(Constant.getFilePath(app, title)).length());

        // A newly opened page still shows episode 1 as downloaded and episode 2 with its download
        // icon.
        RecyclerView reopened = open(2, "s1").get().findViewById(R.id.episodesList);
        assertEquals(View.INVISIBLE, reopened.getChildAt(0).findViewById(R.id.downloadBox).getVisibility());
        assertTrue(reopened.getChildAt(1).findViewById(R.id.downloadEpIv).isShown());
    }

    @Test
    public void cancelAfterARefusedSecondEpisodeCancelsTheOneInFlight() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MovieDetailsActivity page = open(2, "s2").get();
        RecyclerView episodes = page.findViewById(R.id.episodesList);
        TestApp.backend().setMediaStalled(true);
        episodes.getChildAt(0).findViewById(R.id.downloadEpIv).performClick();
        yes();
        // Kept so the cancel intent can reach the same service instance that runs the first
        // episode.
        ServiceController<DownloadService> service = startedService();
        TestApp.waitFor(() -> "50%".equals(((TextView) episodes.getChildAt(0).findViewById(R.id.progressTv)).getText().toString()));

        // Tapping a second episode during a running download is only refused with a toast.
        episodes.getChildAt(1).findViewById(R.id.downloadEpIv).performClick();
        assertEquals("Wait until previous download end", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cancelDownloadIv).performClick();
        Intent cancel = shadowOf(app).getNextStartedService();
        // The cancel intent names s2e1, the episode in flight, not the refused one.
        assertEquals("s2e1", cancel.getStringExtra("extra_movie_id"));
        service.withIntent(cancel).startCommand(0, 2);
        TestApp.waitFor(() -> "Download cancelled".equals(notification().extras.getString(Notification.EXTRA_TITLE)));
        // Once the cancelled notification shows, the episode's row has been removed.
        assertNull(dao.getDownloadVideoByMovieId("s2e1"));
    }

    @Test
    public void cancelFromTheHeaderRemovesTheRowAndTheFile() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MovieDetailsActivity page = open(1, "m2").get();
        TestApp.backend().setMediaStalled(true);

        page.findViewById(R.id.download_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For m2 a quality sheet replaces the confirm dialog; its shown texts pair each quality
        // with a hint, and child 1 is the 480p option, as the stored URL later shows.
        List<String> qualities = TestApp.texts(sheet.findViewById(R.id.qualityContainer));
        assertEquals(Arrays.asList("720p", "Tap to start download", "480p", "Tap to start download"), qualities);
        ((ViewGroup) sheet.findViewById(R.id.qualityContainer)).getChildAt(1).performClick();
        TestApp.idle(10);
        ServiceController<DownloadService> service = startedService();
        TestApp.waitFor(() -> "50/100".equals(text(page, R.id.percentageTv)));
        File file = new File(Constant.getFilePath(app, "Paper Kites"));
        // The partial file exists mid-download.
        assertTrue(file.exists());
        assertTrue(dao.getDownloadVideoByMovieId("m2").getVideoUrl().endsWith("/480p.mp4"));

        page.findViewById(R.id.cancelDownloadIv).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        TestApp.waitFor(() -> "Download cancelled".equals(notification().extras.getString(Notification.EXTRA_TITLE)));
        // Cancelling deletes the partial file and the row, and the header goes back to the
        // download button.
        assertFalse(file.exists());
        assertNull(dao.getDownloadVideoByMovieId("m2"));
        assertTrue(page.findViewById(R.id.download_ll).isShown());
        assertFalse(page.findViewById(R.id.progressCl).isShown());
    }

    @Test
    public void pauseAndResumeFromTheHeader() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MovieDetailsActivity page = open(1, "m4").get();
        TestApp.backend().setMediaStalled(true);
        page.findViewById(R.id.download_ll).performClick();
        yes();
        startedService();
        TestApp.waitFor(() -> "50/100".equals(text(page, R.id.percentageTv)));
        // The same button both pauses and resumes, and its icon shows which.
        ImageView button = page.findViewById(R.id.downloadPauseIv);
        File file = new File(Constant.getFilePath(app, "Quiet Street"));

        button.performClick();
        TestApp.idle(100);
        // After pausing, the icon is the play drawable.
        assertEquals(R.drawable.ic_play_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        TestApp.backend().setMediaStalled(false);
        // Even with the media unstalled, a paused job leaves the file at exactly half and the
        // status at downloading.
        TestApp.idle(500);
        assertEquals(CLIP / 2, file.length());
        assertEquals("downloading", dao.getDownloadVideoByMovieId("m4").getDownloadStatus());

        // Clicking again resumes, and the file grows to the full clip.
        button.performClick();
        TestApp.waitFor(() -> "completed".equals(dao.getDownloadVideoByMovieId("m4").getDownloadStatus()));
        assertEquals(CLIP, file.length());
    }

    @Test
    public void aRefusedOrFailedStartLeavesTheRunningDownloadGoing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MovieDetailsActivity page = open(1, "m4").get();
        TestApp.backend().setMediaStalled(true);
        page.findViewById(R.id.download_ll).performClick();
        yes();
        ServiceController<DownloadService> service = startedService();
        TestApp.waitFor(() -> "50/100".equals(text(page, R.id.percentageTv)));

        // The request for m5 carries only a movie id and goes to the running service as start id
        // 2; the service must not stop itself.
        DownloadVideo other = new DownloadVideo();
        other.setMovieId("m5");
        DownloadService.startDownload(app, other);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // The second request, with title and URL, arrives as start id 3 while m4 is still running
        // and must not stop the service either.
        other.setTitle("Monsoon Run");
        other.setVideoUrl("m5.mp4");
        DownloadService.startDownload(app, other);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        TestApp.idle(100);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        TestApp.backend().setMediaStalled(false);
        // m4 still finishes once unstalled, showing neither request disturbed it.
        TestApp.waitFor(() -> "completed".equals(dao.getDownloadVideoByMovieId("m4").getDownloadStatus()));
    }
}
