package com.privevik.utils;

import com.tonyodev.fetch2.Download;

/**
 * Callbacks for the current ContentDownloadUtils download. Queue, pause, resume and cancel are
 * only broadcast.
 */
public interface DownloadControl {

    void onStartDownload(Download downloadVideo);

    void onProgressDownload(Download downloadVideo);

    void onCompleteDownload(Download downloadVideo);

    void onErrorDownload(Download downloadVideo);

}
