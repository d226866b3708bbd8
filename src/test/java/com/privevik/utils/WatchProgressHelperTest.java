package com.privevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevik.utils.WatchProgressHelper.WatchProgress;

import org.junit.Test;

/**
 * Checks WatchProgressHelper. build reads a runtime text and a position in milliseconds,
 * buildFromMillis takes both as numbers, and shouldShow decides whether the progress is displayed.
 */
public class WatchProgressHelperTest {

    @Test
    public void readsEachRuntimeFormatWithAPositionInMillis() {
        // Each text means 100 minutes, a bare number counting as minutes. 3,000,000 ms is 50
        // minutes, so the result is 50% watched and 50m left.
        for (String runtime : new String[]{"1h 40m", "01:40:00", "100:00", "1 hr 40 min", "100"}) {
            WatchProgress progress = WatchProgressHelper.build(runtime, "3000000");
            assertEquals(runtime, 50, progress.percent);
            assertEquals(runtime, "50m", progress.watchedText);
            assertEquals(runtime, "50m", progress.remainingText);
            assertTrue(runtime, progress.shouldShow());
        }
        // 3,725,000 ms is 62 min 5 s, shown as 1h 02m with the seconds dropped.
        assertEquals("1h 02m", WatchProgressHelper.buildFromMillis(7_200_000, 3_725_000).watchedText);
    }

    @Test
    public void showsOnlyStartedUnfinishedProgress() {
        // A second of 100 minutes is still shown, as 1%.
        WatchProgress justStarted = WatchProgressHelper.buildFromMillis(6_000_000, 1_000);
        // 1,000 of 6,000,000 ms is about 0.017%, yet percent comes out as 1, not 0.
        assertEquals(1, justStarted.percent);
        assertTrue(justStarted.shouldShow());

        // A new download is stored as 20 of 100.
        assertFalse(WatchProgressHelper.buildFromMillis(100, 20).shouldShow());
        // Not shown: nothing watched; 5,999,000 of 6,000,000 ms, about 99.98%; a position of 150
        // min past a 45-minute runtime; an unreadable runtime; and no position.
        assertFalse(WatchProgressHelper.buildFromMillis(6_000_000, 0).shouldShow());
        assertFalse(WatchProgressHelper.buildFromMillis(6_000_000, 5_999_000).shouldShow());
        assertFalse(WatchProgressHelper.build("45m", "9000000").shouldShow());
        assertFalse(WatchProgressHelper.build("N/A", "3000000").shouldShow());
        assertFalse(WatchProgressHelper.build("45m", null).shouldShow());
    }
}
