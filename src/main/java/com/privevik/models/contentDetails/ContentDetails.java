package com.privevik.models.contentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.Content;

/**
 * The reply of contentDetails and seriesDetails: the film or series in contents.
 */
public class ContentDetails {
    @SerializedName("contents")
    @Expose
    private Content contents;

    public Content getContents() {
        return contents;
    }
}
