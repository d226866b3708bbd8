package com.privevik.models.contentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One server address of a film, with its quality label such as "720p".
 */
public class Url implements Serializable {
    @SerializedName("quality")
    @Expose
    private String quality;
    @SerializedName("serverurl")
    @Expose
    private String serverurl;

    public String getQuality() {
        return quality;
    }

    public String getServerurl() {
        return serverurl;
    }
}
