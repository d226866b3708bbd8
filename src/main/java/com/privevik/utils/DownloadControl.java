/*
 * Callbacks that ContentDownloadUtils invokes when the current download starts, progresses,
 * completes or fails.
 */
package com.privevik.utils;

import com.tonyodev.fetch2.Download;

public interface DownloadControl {

    void onStartDownload(Download download);

    void onProgressDownload(Download download);

    void onCompleteDownload(Download download);

    void onErrorDownload(Download download);

}
