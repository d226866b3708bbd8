/*
 * Runs video downloads as an Android foreground service: callers use the static startDownload or
 * cancelDownload helpers, which deliver intents to onStartCommand, and that method hands each
 * intent to startNewDownload or cancelDownloadByMovieId. Each download is queued in a Fetch
 * instance that runs at most three at a time, and fetchListener turns Fetch events into database
 * state updates, one shared progress notification and package-scoped broadcasts. The two maps
 * activeDownloads and requestIdByMovieId hold the shared state: a Fetch request id maps to the
 * movie's metadata, and a movie id maps back to its request id. Every terminal path (complete,
 * error, cancel, enqueue failure) removes both entries and then stops the service once
 * activeDownloads is empty.
 */
package com.privevik.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.privevik.R;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.ui.activity.DownloadsViewActivity;
import com.privevik.utils.Constant;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private static final String CHANNEL_ID = "download_channel";
    /**
     * One id is shared by every download, so the notification always shows whichever download
     * reported last.
     */
    private static final int NOTIFICATION_ID = 5001;

    private static final String ACTION_START_DOWNLOAD = "com.privevik.action.START_DOWNLOAD";
    private static final String ACTION_CANCEL_DOWNLOAD = "com.privevik.action.CANCEL_DOWNLOAD";
    private static final String EXTRA_DOWNLOAD_VIDEO = "extra_download_video";
    private static final String EXTRA_MOVIE_ID = "extra_movie_id";

    private Fetch fetch;

    /**
     * Set by ensureForeground so that startForeground is called only once per service instance.
     */
    private boolean isForegroundStarted = false;

    /**
     * Per-download data that the Fetch callbacks need but cannot read from the Download object
     * itself, such as the movie id and the local path used for cleanup.
     */
    private static class DownloadMeta {
        String movieId;
        String title;
        String filePath;
        DownloadVideo downloadVideo;
    }

    /**
     * Keyed by Fetch request id. A download whose id is missing here is ignored by every listener
     * callback, and an empty map is the condition for stopping the service.
     */
    private final Map<Integer, DownloadMeta> activeDownloads = new ConcurrentHashMap<>();
    /**
     * Reverse index used by cancelDownloadByMovieId to find the Fetch request to cancel for a
     * movie.
     */
    private final Map<String, Integer> requestIdByMovieId = new ConcurrentHashMap<>();

    /**
     * Uses startForegroundService, so the platform expects startForeground soon after, which
     * onStartCommand does before anything else.
     */
    public static void startDownload(Context context, DownloadVideo downloadVideo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_START_DOWNLOAD);
        intent.putExtra(EXTRA_DOWNLOAD_VIDEO, downloadVideo);

        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Cancel also goes through startForegroundService, so it can reach a service that is not yet
     * running. In that case the service only cleans the database row and stops again.
     */
    public static void cancelDownload(Context context, String movieId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_CANCEL_DOWNLOAD);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);

        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();

        // A concurrency limit of 3 lets Fetch run up to three requests in parallel. Further
        // enqueued requests wait in the queue and trigger onQueued.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(getApplicationContext())
                .setDownloadConcurrentLimit(3)
                .build();

        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // Removing before adding keeps fetchListener registered only once on this Fetch object.
        fetch.removeListener(fetchListener);
        fetch.addListener(fetchListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

// Always promote to foreground quickly for startForegroundService calls.
        ensureForeground("Preparing download", 0, false);

        // With START_STICKY the system may restart the service with a null intent. A restarted
        // instance has empty maps, so it stops straight away.
        if (intent == null || intent.getAction() == null) {
            stopIfNoActiveDownloads();
            return START_STICKY;
        }

        String action = intent.getAction();

        if (ACTION_START_DOWNLOAD.equals(action)) {
            Serializable value = intent.getSerializableExtra(EXTRA_DOWNLOAD_VIDEO);
            if (value instanceof DownloadVideo) {
                startNewDownload((DownloadVideo) value);
            } else {
                // The extra is missing or is not a DownloadVideo, so nothing is queued and the
                // service stops if it is otherwise idle.
                stopIfNoActiveDownloads();
            }
        } else if (ACTION_CANCEL_DOWNLOAD.equals(action)) {
            String movieId = intent.getStringExtra(EXTRA_MOVIE_ID);
            cancelDownloadByMovieId(movieId);
        }

        return START_STICKY;
    }

    private void startNewDownload(DownloadVideo downloadVideo) {
        String movieId = downloadVideo.getMovieId();
        String title = downloadVideo.getTitle();
        String url = downloadVideo.getVideoUrl();

        if (url != null) url = url.trim().replace(" ", "%20");

        if (!isValidText(movieId) || !isValidText(title) || !isValidText(url)) {
            Log.e(TAG, "Invalid download data. movieId=" + movieId + ", title=" + title + ", url=" + url);
// Report the error, then stop unless other downloads still run
            sendDownloadBroadcast("error", isValidText(title) ? title : "", isValidText(movieId) ? movieId : "", 0);
            // This stop removes the "Preparing download" notification instead of leaving it
            // detached.
            if (activeDownloads.isEmpty()) stopServiceAndRemoveNotification();
            return;
        }

        // The target path comes from the title, so two titles that map to the same path would
        // write to the same file.
        String filePath = Constant.getFilePath(getApplicationContext(), title);

        File parentDir = new File(filePath).getParentFile();
        // The parent directory must exist before Fetch writes there. The result of mkdirs is not
        // checked, so a failure shows up later as an enqueue or download error.
        if (parentDir != null && !parentDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parentDir.mkdirs();
        }

        // Writes the cleaned URL back so that the row stored in the database matches what is
        // actually requested.
        downloadVideo.setMovieId(movieId);
        downloadVideo.setTitle(title);
        downloadVideo.setVideoUrl(url);
        downloadVideo.setDownloadStatus("pending");
        downloadVideo.setDownloadProgress(0);

        // The row is written as pending before enqueueing. If the enqueue or download fails,
        // deleteDbAndFile removes it again.
        insertOrUpdateDb(downloadVideo, "pending", 0);

        Request request = new Request(url, filePath);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);

        final DownloadMeta meta = new DownloadMeta();
        meta.movieId = movieId;
        meta.title = title;
        meta.filePath = filePath;
        meta.downloadVideo = downloadVideo;

// track by the initial request id until Fetch reports the enqueued request
        activeDownloads.put(request.getId(), meta);
        requestIdByMovieId.put(movieId, request.getId());

        updateNotification(title, 0, true);
        sendDownloadBroadcast("start", title, movieId, 0);

        // Captured as final so that both enqueue callbacks can remove the provisional entry by the
        // id used when it was stored.
        final int initialId = request.getId();

        fetch.enqueue(request, requestAdded -> {
            Log.d(TAG, "Download queued: " + requestAdded.getFile());

            // Re-keys the metadata under the id Fetch reports. If the two ids are equal, this
            // removes and re-adds the same entry.
            activeDownloads.remove(initialId);
            activeDownloads.put(requestAdded.getId(), meta);
            requestIdByMovieId.put(movieId, requestAdded.getId());

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadState(movieId, "downloading", 0);
        }, error -> {
            Log.e(TAG, "Download enqueue failed: " + error);

            // Removes both the pending database row and any partial file, so a failed enqueue
            // leaves no record behind.
            deleteDbAndFile(meta);
            sendDownloadBroadcast("error", title, movieId, 0);

            activeDownloads.remove(initialId);
            requestIdByMovieId.remove(movieId);

            // Other downloads keep the service running.
            if (activeDownloads.isEmpty()) stopServiceAndRemoveNotification();
        });
    }

    /**
     * Used on failure paths where nothing should stay visible. STOP_FOREGROUND_REMOVE, or true on
     * API levels before N, also dismisses the notification.
     */
    private void stopServiceAndRemoveNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
        } catch (Exception ignored) {}

        stopSelf();
    }

    /**
     * Keeps one row per movie id. An existing row has its descriptive fields, status and progress
     * overwritten. Otherwise status and progress are set on the object itself before it is
     * inserted.
     */
    private void insertOrUpdateDb(DownloadVideo video, String status, int progress) {
        if (DatabaseClass.getDatabase(getApplicationContext()).getDao().videoIsAlreadyExist(video.getMovieId())) {
            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadInfo(
                            video.getMovieId(),
                            video.getTitle(),
                            video.getDescription(),
                            video.getCover(),
                            video.getSeriesPoster(),
                            video.getVideoUrl(),
                            video.getContentType(),
                            video.getSeriesId(),
                            video.getSeriesTitle(),
                            video.getEpisodeTitle(),
                            status,
                            progress
                    );
        } else {
            video.setDownloadStatus(status);
            video.setDownloadProgress(progress);
            DatabaseClass.getDatabase(getApplicationContext()).getDao().insertVideo(video);
        }
    }

// Cancels through Fetch using the tracked request id.
    private void cancelDownloadByMovieId(String movieId) {
        // A blank or placeholder id cannot match any download, so the call only checks whether the
        // service should stop.
        if (!isValidText(movieId)) {
            stopIfNoActiveDownloads();
            return;
        }

        Integer requestId = requestIdByMovieId.get(movieId);
        if (requestId != null && fetch != null) {
            // Cleanup is not done here. Fetch reports the cancellation through onCancelled, which
            // deletes the row and file and updates the maps.
            fetch.cancel(requestId);
        } else {
// Not found in active downloads. Clean DB entry if exists.
            DatabaseClass.getDatabase(getApplicationContext()).getDao().deleteVideo(movieId);
            requestIdByMovieId.remove(movieId);
            stopIfNoActiveDownloads();
        }
    }

    /**
     * Failures during deletion are logged and swallowed, so callers go on to broadcast and update
     * the maps even if the file remains.
     */
    private void deleteDbAndFile(DownloadMeta meta) {
        if (meta == null) return;
        try {
            if (isValidText(meta.movieId)) {
                DatabaseClass.getDatabase(getApplicationContext()).getDao().deleteVideo(meta.movieId);
            }

            if (isValidText(meta.filePath)) {
                File f = new File(meta.filePath);
                if (f.exists()) Constant.deleteFile(f);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to delete failed download", e);
        }
    }

    /**
     * Posts the first notification with whatever title and progress the caller supplies. Later
     * calls do nothing while the flag stays true.
     */
    private void ensureForeground(String title, int progress, boolean ongoing) {
        if (!isForegroundStarted) {
            startForeground(NOTIFICATION_ID, buildNotification(title, progress, ongoing));
            isForegroundStarted = true;
        }
    }

    /**
     * On the very first call, ensureForeground and notify both post the same content under the
     * same id, so the second call simply replaces the first.
     */
    private void updateNotification(String title, int progress, boolean ongoing) {
        ensureForeground(title, progress, ongoing);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification(title, progress, ongoing));
        }
    }

    private NotificationCompat.Builder baseNotificationBuilder(String title, int progress, boolean ongoing) {
        Intent intent = new Intent(this, DownloadsViewActivity.class);

        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions. With request
        // code 0 and the same intent each time, the same PendingIntent is reused and updated.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        // While a download is ongoing the text reads, for example, "45% complete". For a finished
        // state the title is repeated as the text.
        String progressText = ongoing ? progress + "% complete" : title;

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle(title)
                .setContentText(progressText)
                .setTicker("Downloading")
                .setSubText(ongoing ? progress + "%" : null)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(ongoing)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }

    private Notification buildNotification(String title, int progress, boolean ongoing) {
        // Clamps progress into 0..100, so -1 becomes 0 and 120 becomes 100, before it is shown as
        // text and as the bar.
        int safeProgress = Math.max(0, Math.min(progress, 100));
        NotificationCompat.Builder builder = baseNotificationBuilder(title, safeProgress, ongoing);
        if (ongoing) {
            builder.setProgress(100, safeProgress, false);
        } else {
            // Passing max 0 and progress 0 hides the bar for the final complete, failed and
            // cancelled notices.
            builder.setProgress(0, 0, false);
        }
        return builder.build();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26. Registering the same channel id again does
        // not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Downloads",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Shows download progress");

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Uses STOP_FOREGROUND_DETACH, or false on older API levels, so the last notice such as
     * "Download complete" stays visible after the service stops.
     */
    private void stopIfNoActiveDownloads() {
        if (!activeDownloads.isEmpty()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(false);
        }
        stopSelf();
    }

    private void sendDownloadBroadcast(String status, String title, String movieId, int progress) {
        // The short form sends -1 for eta and speed, because only progress events carry these
        // values.
        sendDownloadBroadcast(status, title, movieId, progress, -1, -1);
    }

    private void sendDownloadBroadcast(String status, String title, String movieId, int progress, long eta, long speed) {
        Intent intent = new Intent(Constant.mBroadcastDownload);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("status", status);
        intent.putExtra("title", title);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("progress", progress);
        intent.putExtra("etaInMilliSeconds", eta);
        intent.putExtra("downloadedBytesPerSecond", speed);
        sendBroadcast(intent);
    }

    /**
     * Compares after trimming and ignores case, so null, "", "  ", " n/a " and "NULL" are all
     * rejected.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("N/A")
                && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Every callback first looks up the metadata by Fetch id and returns early when it is missing.
     * Events for requests this service instance did not track are therefore ignored.
     */
    private final FetchListener fetchListener = new FetchListener() {
        @Override
        public void onWaitingNetwork(Download download) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            sendDownloadBroadcast("waiting_network", meta.title, meta.movieId, download.getProgress());
        }

        @Override
        public void onAdded(Download download) {

        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            // Marks the row pending again while Fetch holds the request in the queue, for example
            // when three downloads are already running.
            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadState(meta.movieId, "pending", download.getProgress());

            sendDownloadBroadcast("queued", meta.title, meta.movieId, download.getProgress());
        }

        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadState(meta.movieId, "downloading", download.getProgress());

            // Moves the shared notification to this title, replacing whatever another download
            // last showed.
            updateNotification(meta.title, download.getProgress(), true);
            sendDownloadBroadcast("start", meta.title, meta.movieId, download.getProgress());
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            // Fetch reports progress outside 0..100 when the size is unknown (typically -1), so
            // the value is clamped before it is stored or broadcast.
            int progress = Math.max(0, Math.min(download.getProgress(), 100));

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadState(meta.movieId, "downloading", progress);

            updateNotification(meta.title, progress, true);
            sendDownloadBroadcast("progress", meta.title, meta.movieId, progress, etaInMilliSeconds, downloadedBytesPerSecond);
        }

        @Override
        public void onCompleted(Download download) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateDownloadState(meta.movieId, "completed", 100);

            sendDownloadBroadcast("complete", meta.title, meta.movieId, 100);
            // Removes the tracking entries only after the broadcast, so that
            // stopIfNoActiveDownloads sees the updated map.
            activeDownloads.remove(download.getId());
            requestIdByMovieId.remove(meta.movieId);

            updateNotification("Download complete", 100, false);
            stopIfNoActiveDownloads();
        }

        @Override
        public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            Log.e(TAG, "Download error: " + error, throwable);
            // A download error deletes the database row and the partial file instead of keeping a
            // failed entry.
            deleteDbAndFile(meta);
            sendDownloadBroadcast("error", meta.title, meta.movieId, download.getProgress());

            activeDownloads.remove(download.getId());
            requestIdByMovieId.remove(meta.movieId);

            updateNotification("Download failed", 0, false);
            stopIfNoActiveDownloads();
        }

        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

        }

        @Override
        public void onPaused(Download download) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            // Pause and resume only broadcast the change. The database status is left as it was.
            sendDownloadBroadcast("paused", meta.title, meta.movieId, download.getProgress());
        }

        @Override
        public void onResumed(Download download) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            sendDownloadBroadcast("resumed", meta.title, meta.movieId, download.getProgress());
        }

        @Override
        public void onCancelled(Download download) {
            DownloadMeta meta = activeDownloads.get(download.getId());
            if (meta == null) return;

            deleteDbAndFile(meta);
            // Reports progress 0 because the partial file and the row have just been deleted.
            sendDownloadBroadcast("cancelled", meta.title, meta.movieId, 0);

            activeDownloads.remove(download.getId());
            requestIdByMovieId.remove(meta.movieId);

            updateNotification("Download cancelled", 0, false);
            stopIfNoActiveDownloads();
        }

        @Override
        public void onRemoved(Download download) {

        }

        @Override
        public void onDeleted(Download download) {

        }
    };

    @Override
    public void onDestroy() {
        try {
            if (fetch != null) {
                // Detaches this instance's listener so that later Fetch events are not delivered
                // to a destroyed service.
                fetch.removeListener(fetchListener);
            }
        } catch (Exception ignored) {}

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
