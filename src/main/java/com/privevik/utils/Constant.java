/*
 * Holds shared app settings and static helpers for window setup, download file paths, file
 * deletion, Wi-Fi info and unauthenticated API replies. getFilePath and deleteFile work together
 * for downloads: a path is rebuilt from a title the same way each time, so a caller can find and
 * delete a file saved earlier. actionUnauthenticated takes the error body of a failed API response
 * and may finish the calling activity.
 */
package com.privevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.privevik.models.ErrorResponse;
import com.privevik.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Locale;

import okhttp3.ResponseBody;

public class Constant {

    public static String HOST = "ddn";
    public static String SRC = "mobile";
    public static String BASE_URL = "https://backstage.example/api/";
    public static String ERROR_TEXT = "Something went wrong! try again later";
    public static final String CATEGORY_TAG = "com.privevik.ctegory";
    /**
     * Broadcast action that ContentDownloadUtils uses for its download status intents.
     */
    public static final String mBroadcastDownload = "com.funBox.download";

    public static void showToast(Context context, String Message) {
        Toast.makeText(context, Message, Toast.LENGTH_LONG).show();
    }


    public static void setTransparentStatusBarOnly(Activity activity) {
        // Lets the window draw the status bar background and turns off translucency, so the
        // transparent color below takes effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The layout extends under the status bar, so screens must pad for the insets themselves,
        // as LiveTvFragment does.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static String getFilePath(Context context, String fileName) {
        // Uses the app-specific external Downloads folder, or the internal files dir when the
        // external one is null.
        File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (rootDir == null) {
            rootDir = context.getFilesDir();
        }

        File directory = new File(rootDir, "FunBox");
        // A failed mkdirs is only logged; the path is still returned, and writing to it may fail
        // later.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("Constant", "Could not create download directory: " + directory.getAbsolutePath());
        }

        String safeFileName = sanitizeFileName(fileName);
        // Example: "Clip:1" becomes "Clip_1.mp4", while "Show.MP4" keeps its name because the
        // check ignores case.
        if (!safeFileName.toLowerCase(Locale.US).endsWith(".mp4")) {
            safeFileName += ".mp4";
        }

        return new File(directory, safeFileName).getAbsolutePath();
    }

    private static String sanitizeFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            // A blank name gets a time-based name, so two calls give different paths and such a
            // file cannot be found again by its title.
            return "video_" + System.currentTimeMillis();
        }

        // Each of \ / : * ? " < > | is replaced by an underscore.
        return fileName.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static void deleteFile(File resFile) {
        // Children are deleted first because a directory must be empty to be deleted; listFiles
        // returns null for a plain file, which ends the recursion.
        File[] allFile = resFile.listFiles();
        if (allFile != null) {
            for (File file : allFile) {
                deleteFile(file);
            }
        }
        resFile.delete();
    }

    public static String getMacAddress(Context mContext) {
        try {
            // Any exception, including one from a missing Wi-Fi service, returns the fixed
            // fallback string below.
            WifiManager wifiMan = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();

            return wifiInfo.getMacAddress();
        } catch (Exception ex) {
            return "02:00:00:00:00:00";
        }
    }


    public static void actionUnauthenticated(Activity context, ResponseBody errorBody) {
        if (errorBody != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ErrorResponse>() {
            }.getType();
            // charStream reads the body once; a null parse result or null message leaves the
            // activity as it is.
            ErrorResponse errorResponse = gson.fromJson(errorBody.charStream(), type);
            String message = errorResponse == null ? null : errorResponse.getMessage();
            // Only a message containing "Unauthenticated" sends the user to LoginActivity and
            // finishes the current activity.
            if (message != null && message.contains("Unauthenticated")) {
                Toast.makeText(context, "Unauthenticated! Login again.", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context, LoginActivity.class);
                context.startActivity(i);
                context.finish();
            }
        }
    }
}
