/*
 * Checks the DAO for downloaded videos. Each test starts with two rows inserted in setUp, m1 and
 * m2, both with play position 20 of length 100 and status pending. The database is closed after
 * every test. The tests confirm that the targeted update queries change only the named row and
 * only their own columns, and that delete by movie id removes a single row.
 */
package com.privevik.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoClassTest {

    private DaoClass dao;

    @Before
    public void setUp() {
        dao = DatabaseClass.getDatabase(RuntimeEnvironment.getApplication()).getDao();
        dao.insertVideo(video("m1", "Movie One"));
        dao.insertVideo(video("m2", "Movie Two"));
    }

    @After
    public void tearDown() {
        // Closing here makes the next setUp call getDatabase again instead of reusing this test's
        // instance.
        DatabaseClass.closeDatabase();
    }

    /**
     * Download progress is never set, so it keeps its default; the first test expects 0 for the
     * untouched m2.
     */
    private static DownloadVideo video(String movieId, String title) {
        DownloadVideo video = new DownloadVideo();
        video.setMovieId(movieId);
        video.setTitle(title);
        video.setPlayPosition(20);
        video.setFullLength(100);
        video.setDownloadStatus("pending");
        return video;
    }

    @Test
    public void stateAndPlayProgressUpdatesTouchOnlyTheirRowAndFields() {
        // The state update sets status and progress, and the play update sets position and length;
        // the title set in setUp must survive both.
        dao.updateDownloadState("m1", "downloading", 42);
        dao.updateOfflinePlayProgress("m1", 5000, 90000);

        DownloadVideo first = dao.getDownloadVideoByMovieId("m1");
        assertEquals("Movie One", first.getTitle());
        assertEquals("downloading", first.getDownloadStatus());
        assertEquals(42, first.getDownloadProgress());
        assertEquals(5000, first.getPlayPosition());
        assertEquals(90000, first.getFullLength());

        // m2 must still show the setUp values: pending, progress 0, position 20.
        DownloadVideo second = dao.getDownloadVideoByMovieId("m2");
        assertEquals("pending", second.getDownloadStatus());
        assertEquals(0, second.getDownloadProgress());
        assertEquals(20, second.getPlayPosition());
    }

    @Test
    public void updateDownloadInfoRewritesMetadataButKeepsPlayProgress() {
        dao.updateDownloadInfo("m1", "New", "Plot", "cover", "poster", "http://x/a.mp4", "series",
                "s1", "Show", "Pilot", "pending", 0);

        DownloadVideo video = dao.getDownloadVideoByMovieId("m1");
        assertEquals("New", video.getTitle());
        assertEquals("http://x/a.mp4", video.getVideoUrl());
        assertEquals("s1", video.getSeriesId());
        assertEquals("Pilot", video.getEpisodeTitle());
        // Play position 20 from setUp survives the metadata rewrite, and m2's title is untouched.
        assertEquals(20, video.getPlayPosition());
        assertEquals("Movie Two", dao.getDownloadVideoByMovieId("m2").getTitle());
    }

    @Test
    public void deleteRemovesOnlyThatRow() {
        // Existence check before deleting: m1 is present and m3 was never inserted.
        assertTrue(dao.videoIsAlreadyExist("m1"));
        assertFalse(dao.videoIsAlreadyExist("m3"));

        dao.deleteVideo("m1");

        assertFalse(dao.videoIsAlreadyExist("m1"));
        assertNull(dao.getDownloadVideoByMovieId("m1"));
        // After the delete, only m2 is left in the full list.
        assertEquals(1, dao.getAllDownloadVideo().size());
        assertEquals("m2", dao.getAllDownloadVideo().get(0).getMovieId());
    }
}
