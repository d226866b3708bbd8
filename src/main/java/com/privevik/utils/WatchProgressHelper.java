package com.privevik.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * How much of a title was watched, from its length and the position the player saved (in
 * milliseconds). Whole seconds count, so a new download's stored 20 of 100 ms is nothing
 * watched, and a position at or past the end (100% after rounding) is finished: neither shows.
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

    private static long parseRuntimeToSeconds(String rawRuntime) {
        if (rawRuntime == null) {
            return 0;
        }

        String text = rawRuntime.trim().toLowerCase(Locale.US);

        if (text.matches("\\d+(:\\d+){1,2}")) {
            long seconds = 0;
            for (String part : text.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part);
            }
            return seconds;
        }

        // "h" also matches "hr" and "m" also matches "min".
        long seconds = firstNumberBefore(text, "h") * 3600 + firstNumberBefore(text, "m") * 60
                + firstNumberBefore(text, "s");

        if (seconds > 0) {
            return seconds;
        }

        return firstNumberBefore(text, "") * 60;
    }

    private static long firstNumberBefore(String text, String unit) {
        Matcher matcher = Pattern.compile("(\\d+)\\s*" + unit).matcher(text);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }

    // Accepts "123.9" (gives 123); anything unparsable gives 0.
    private static long parseNumberToLong(String value) {
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (Exception ignored) {
            return 0;
        }
    }

    // 3725 s gives "1h 02m", 300 s "5m" and 30 s "30s".
    private static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;

        if (hours > 0) {
            return String.format(Locale.US, "%dh %02dm", hours, minutes);
        }

        if (minutes > 0) {
            return minutes + "m";
        }

        return seconds + "s";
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
