package com.privevik.models.favoriteList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.Content;

/**
 * The favourites or search reply: contents holds the movie and series lists.
 */
public class FavoriteList {
    @SerializedName("contents")
    @Expose
    private Content contents;

    public Content getContents() {
        return contents;
    }
}
