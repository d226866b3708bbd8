package com.privevik.models.contentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.Content;

import java.util.ArrayList;

/**
 * A reply holding a list: categories, genres, channel groups, or one page of a paged list.
 */
public class ContentList {
    @SerializedName("contents")
    @Expose
    private ArrayList<Content> contents;

    public ArrayList<Content> getContents() {
        return contents;
    }
}
