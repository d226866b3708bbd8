/*
 * Starts file downloads through the Fetch library and turns Fetch events for the most recently
 * started download into in-app broadcasts and DownloadControl callbacks. All state is static: each
 * downloadContent call overwrites the context, title, callback and request. The single shared
 * listener ignores events whose id differs from that request. Broadcasts carry the status, title
 * and progress, so receivers can tell downloads apart only by title. getFetch returns null until
 * downloadContent has run.
 */
package com.privevik.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public class ContentDownloadUtils {
    private static final String TAG = "ContentDownloadUtils";
    private static Fetch fetch;
    /**
     * The last enqueued request; its id decides which Fetch events are reported.
     */
    private static Request request;
    /**
     * Title sent with every broadcast; the file path is also built from it.
     */
    private static String mFileName;
    private static Context appContext;
    private static DownloadControl downloadControl;


    public static void downloadContent(Context mContext, String title, DownloadControl mDownloadControl, String downUrl) {
        // Keeping the application context means the static fields do not hold an activity.
        appContext = mContext.getApplicationContext();
        mFileName = title;
        downloadControl = mDownloadControl;
        // The state above has already been replaced by the time an empty URL returns here.
        if (downUrl.trim().isEmpty()) {
            Toast.makeText(appContext, "Download URL is empty", Toast.LENGTH_SHORT).show();
            return;
        }

        final String path = Constant.getFilePath(appContext, title);
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(appContext)
                .setDownloadConcurrentLimit(3)
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // Removing before adding keeps the single listener registered once, however many times
        // this method runs.
        fetch.removeListener(fetchListener);
        fetch.addListener(fetchListener);

        request = new Request(downUrl, path);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        fetch.enqueue(request, updatedRequest -> {
            // Replaced with the request Fetch returns, whose id the listener compares against.
            request = updatedRequest;
            Log.e(TAG, "File Path: " + updatedRequest.getFile());
            Log.e(TAG, "File Uri: " + updatedRequest.getFileUri());
        }, error -> {
            Log.e(TAG, "Fetch enqueue error: " + error + " " + error.getThrowable());
            // A progress of -1 leaves the progress extra out of the broadcast.
            sendDownloadBroadcast("error", -1);
            Toast.makeText(appContext, "Download failed to start", Toast.LENGTH_SHORT).show();
        });
    }

    public static Fetch getFetch() {
        return fetch;
    }

    /**
     * Each reporting callback returns early for other downloads; added, removed, deleted and
     * block-update events are not reported at all.
     */
    private static final FetchListener fetchListener = new FetchListener() {
        @Override
        public void onAdded(@NonNull Download download) {

        }

        @Override
        public void onQueued(@NonNull Download download, boolean waitingOnNetwork) {
            if (!isCurrentDownload(download)) {
                return;
            }
            sendDownloadBroadcast("queued", download.getProgress());

        }

        @Override
        public void onWaitingNetwork(@NonNull Download download) {
            if (!isCurrentDownload(download)) {
                return;
            }
            sendDownloadBroadcast("waiting_network", download.getProgress());
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            if (!isCurrentDownload(download)) {
                return;
            }
            Toast.makeText(appContext, "Download complete", Toast.LENGTH_SHORT).show();
            // Completion always reports 100 rather than Fetch's own progress value.
            sendDownloadBroadcast("complete", 100);
            if (downloadControl != null) {
                downloadControl.onCompleteDownload(download);
            }
            Log.e(TAG, "Download completed: " + download.getFile());
        }

        @Override
        public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, Throwable throwable) {
            if (!isCurrentDownload(download)) {
                return;
            }
            Log.e(TAG, "Download error: " + error, throwable);
            if (downloadControl != null) {
                downloadControl.onErrorDownload(download);
            }
            sendDownloadBroadcast("error", download.getProgress());
        }

        @Override
        public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if (!isCurrentDownload(download)) {
                return;
            }
            if (downloadControl != null) {
                downloadControl.onProgressDownload(download);
            }
            // Only progress broadcasts carry the real ETA and speed; other statuses send -1 for
            // both.
            sendDownloadBroadcast("progress", download.getProgress(), etaInMilliSeconds, downloadedBytesPerSecond);
        }

        @Override
        public void onPaused(@NonNull Download download) {
            if (!isCurrentDownload(download)) {
                return;
            }
            sendDownloadBroadcast("paused", download.getProgress());
        }

        @Override
        public void onResumed(@NonNull Download download) {
            if (!isCurrentDownload(download)) {
                return;
            }
            sendDownloadBroadcast("resumed", download.getProgress());
        }

        @Override
        public void onCancelled(@NonNull Download download) {
            if (!isCurrentDownload(download)) {
                return;
            }
            sendDownloadBroadcast("cancelled", download.getProgress());
        }

        @Override
        public void onRemoved(@NonNull Download download) {

        }

        @Override
        public void onDeleted(@NonNull Download download) {

        }

        @Override
        public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int totalBlocks) {

        }

        @Override
        public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            if (!isCurrentDownload(download)) {
                return;
            }
            if (downloadControl != null) {
                downloadControl.onStartDownload(download);
            }
            sendDownloadBroadcast("start", download.getProgress());
        }

    };

    private static boolean isCurrentDownload(@NonNull Download download) {
        return request != null && request.getId() == download.getId();
    }

    private static void sendDownloadBroadcast(String status, int progress) {
        sendDownloadBroadcast(status, progress, -1, -1);
    }

    private static void sendDownloadBroadcast(String status, int progress, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Nothing is sent before the first downloadContent call sets the context.
        if (appContext == null) {
            return;
        }

        Intent intent = new Intent(Constant.mBroadcastDownload);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("status", status);
        intent.putExtra("title", mFileName);
        // A negative progress omits the key, so receivers need a default when reading it.
        if (progress >= 0) {
            intent.putExtra("progress", progress);
        }
        intent.putExtra("etaInMilliSeconds", etaInMilliSeconds);
        intent.putExtra("downloadedBytesPerSecond", downloadedBytesPerSecond);
        appContext.sendBroadcast(intent);
    }
}
