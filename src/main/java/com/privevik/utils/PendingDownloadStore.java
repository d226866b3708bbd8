/*
 * Records in private shared preferences which movie downloads were started but not finished, and
 * removes their leftovers on a later cleanup. markPending flags a download, and markComplete or
 * clear unflags it. cleanupPendingDownloads walks the saved download rows; for each row still
 * flagged, it deletes the row, deletes the file at the path rebuilt from its title, and clears the
 * flag.
 */
package com.privevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;

import java.io.File;
import java.util.List;

public class PendingDownloadStore {
    private static final String PREF_NAME = "pending_download_store";
    private static final String PREFIX_PENDING = "pending_";

    private PendingDownloadStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void markPending(Context context, String movieId) {
        if (!isValidText(movieId)) {
            return;
        }
        // The key is the prefix plus the movie id; invalid ids are ignored here and are reported
        // as not pending.
        prefs(context).edit().putBoolean(PREFIX_PENDING + movieId, true).apply();
    }

    public static void markComplete(Context context, String movieId) {
        if (!isValidText(movieId)) {
            return;
        }
        prefs(context).edit().remove(PREFIX_PENDING + movieId).apply();
    }

    public static void clear(Context context, String movieId) {
        markComplete(context, movieId);
    }

    public static boolean isPending(Context context, String movieId) {
        if (!isValidText(movieId)) {
            return false;
        }
        return prefs(context).getBoolean(PREFIX_PENDING + movieId, false);
    }

    public static void cleanupPendingDownloads(Context context) {
        try {
            List<DownloadVideo> downloadVideos = DatabaseClass.getDatabase(context)
                    .getDao()
                    .getAllDownloadVideo();

            if (downloadVideos == null || downloadVideos.isEmpty()) {
                return;
            }

            for (DownloadVideo downloadVideo : downloadVideos) {
                // Rows without a usable id are skipped, because their flag key cannot be formed.
                if (downloadVideo == null || !isValidText(downloadVideo.getMovieId())) {
                    continue;
                }

                if (!isPending(context, downloadVideo.getMovieId())) {
                    continue;
                }

                DatabaseClass.getDatabase(context).getDao().deleteVideo(downloadVideo.getMovieId());

                if (isValidText(downloadVideo.getTitle())) {
                    // The path is rebuilt the same way it was for the download, so a valid title
                    // leads to the same file.
                    File file = new File(Constant.getFilePath(context, downloadVideo.getTitle()));
                    if (file.exists()) {
                        Constant.deleteFile(file);
                    }
                }

                clear(context, downloadVideo.getMovieId());
            }
        } catch (Exception ignored) {
        }
    }

    private static boolean isValidText(String value) {
        // Values that are blank after trimming, or equal "N/A" or "null" in any case, count as
        // missing.
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("N/A")
                && !value.trim().equalsIgnoreCase("null");
    }
}
