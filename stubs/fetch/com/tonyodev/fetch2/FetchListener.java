// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Download events, called on the main thread. A download is added and queued, then started, then
 * reports progress, and ends in one of completed, error or cancelled; it may be paused and resumed
 * in between. The stand-in never waits for a network, splits a file into blocks, or removes or
 * deletes a download, so it never calls onWaitingNetwork, onDownloadBlockUpdated, onRemoved or
 * onDeleted.
 */
public interface FetchListener {

    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
