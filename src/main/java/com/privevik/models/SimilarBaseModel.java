package com.privevik.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled row of contents built by the app, e.g. the "Movies" and "Series" rows of favourites
 * and search. contentType ("movie" or "series") tells how a tapped item opens.
 */
public class SimilarBaseModel {
    private String title;
    private String contentType;
    private ArrayList<Content> contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    /**
     * Copies the given list, so later changes to it are not seen here.
     */
    public void setContents(List<Content> contents) {
        this.contents = new ArrayList<>(contents);
    }
}
