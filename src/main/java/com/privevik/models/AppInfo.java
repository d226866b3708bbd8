/*
 * Holds update details that Gson reads from the JSON keys current_version, enforce, download_url
 * and custom_message, and offers getters only.
 */
package com.privevik.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("current_version")
    @Expose
    private String currentVersion;
    @SerializedName("enforce")
    @Expose
    private int enforce;
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;

    @SerializedName("custom_message")
    @Expose
    private String customMessage;


    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Reads the version string as a whole number, so "12" gives 12, while null, "1.2" or any other
     * text that Integer.parseInt rejects gives 0.
     */
    public int getCurrentVersionCode() {
        try {
            return Integer.parseInt(currentVersion);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getEnforce() {
        return enforce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCustomMessage() {
        return customMessage;
    }
}
