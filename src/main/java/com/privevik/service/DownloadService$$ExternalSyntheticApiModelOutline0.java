package com.privevik.service;

import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.privevik.ui.activity.DownloadsViewActivity;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.privevik.ui.activity.PlayerActivity;

/**
 * Static helpers, each forwarding exactly one platform call: receiver registration with flags,
 * channel and picture-in-picture construction, picture-in-picture state, and int-flag
 * stopForeground.
 */
public final class DownloadService$$ExternalSyntheticApiModelOutline0 {
    /**
     * The int flags argument of registerReceiver requires API 26.
     */
    public static Intent m(DownloadsViewActivity downloadsViewActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return downloadsViewActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static Intent m(MovieDetailsActivity movieDetailsActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return movieDetailsActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static PictureInPictureParams.Builder m() {
        return new PictureInPictureParams.Builder();
    }

    public static boolean m(PlayerActivity playerActivity) {
        return playerActivity.isInPictureInPictureMode();
    }

    public static boolean m(PlayerActivity playerActivity, PictureInPictureParams pictureInPictureParams) {
        return playerActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    /**
     * The int overload of stopForeground requires API 24.
     */
    public static void m(DownloadService downloadService, int i) {
        downloadService.stopForeground(i);
    }
}
