package com.privevik.utils;

import static com.privevik.adapter.EpisodeAdapter.formatDuration;
import static com.privevik.adapter.EpisodeAdapter.parseNumberToLong;
import static com.privevik.adapter.EpisodeAdapter.parseRuntimeToSeconds;

/**
 * How much of a title was watched, from its length and the position the player saved (in
 * milliseconds). Whole seconds count, so a new download's stored 20 of 100 ms is nothing
 * watched, and a position at or past the end (100% after rounding) is finished: neither shows.
 * Runtimes are read, and times written, as EpisodeAdapter does.
 */
public class WatchProgressHelper {

    private WatchProgressHelper() {
    }

    /**
     * runtime as the backend gives it: "12:42", "01:12:42", "1h 20m", "18m", "1 hr 5 min", or a
     * bare number of minutes such as "45".
     */
    public static WatchProgress build(String runtime, String playposition) {
        return fromSeconds(parseRuntimeToSeconds(runtime), parseNumberToLong(playposition) / 1000);
    }

    public static WatchProgress buildFromMillis(int fullLength, int playPosition) {
        return fromSeconds(fullLength / 1000L, playPosition / 1000L);
    }

    private static WatchProgress fromSeconds(long totalSeconds, long watchedSeconds) {
        if (totalSeconds <= 0 || watchedSeconds <= 0) {
            return new WatchProgress(0, "", "");
        }

        watchedSeconds = Math.min(watchedSeconds, totalSeconds);

        // Any watched second is at least 1%.
        int percent = (int) Math.max(1, Math.round(watchedSeconds * 100.0 / totalSeconds));
        return new WatchProgress(percent, formatDuration(watchedSeconds), formatDuration(totalSeconds - watchedSeconds));
    }

    public static class WatchProgress {
        public final int percent;
        public final String watchedText;
        public final String remainingText;

        WatchProgress(int percent, String watchedText, String remainingText) {
            this.percent = percent;
            this.watchedText = watchedText;
            this.remainingText = remainingText;
        }

        public boolean shouldShow() {
            return percent > 0 && percent < 100;
        }
    }
}
