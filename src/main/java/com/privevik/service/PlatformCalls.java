/*
 * Each method hands its arguments unchanged to one Android method or constructor and returns what
 * that returns. None checks the running API level, so the caller must check it first.
 */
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
public final class PlatformCalls {
    /**
     * The int flags argument of registerReceiver requires API 26.
     */
    public static Intent registerReceiver(DownloadsViewActivity downloadsViewActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        // Returns the sticky intent that matches the filter, or null when there is none; flags
        // carries options such as the receiver export flags.
        return downloadsViewActivity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    public static Intent registerReceiver(MovieDetailsActivity movieDetailsActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        return movieDetailsActivity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        // NotificationChannel exists from API 26; importance takes a NotificationManager
        // IMPORTANCE_ constant.
        return new NotificationChannel(id, name, importance);
    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        // PictureInPictureParams.Builder also requires API 26.
        return new PictureInPictureParams.Builder();
    }

    public static boolean isInPictureInPictureMode(PlayerActivity playerActivity) {
        // isInPictureInPictureMode requires API 24.
        return playerActivity.isInPictureInPictureMode();
    }

    public static boolean enterPictureInPictureMode(PlayerActivity playerActivity, PictureInPictureParams pictureInPictureParams) {
        // Requires API 26; the result says whether the activity actually entered
        // picture-in-picture.
        return playerActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    /**
     * The int overload of stopForeground requires API 24.
     */
    public static void stopForeground(DownloadService downloadService, int flags) {
        // flags is Service.STOP_FOREGROUND_REMOVE or STOP_FOREGROUND_DETACH, which decides whether
        // the notification is removed or left showing.
        downloadService.stopForeground(flags);
    }
}
