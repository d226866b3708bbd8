package com.privevik.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.Content;

import java.util.ArrayList;

/**
 * One row of the home screen, or one page of a category or of the series. contenttype picks the
 * row's look: "1" films, "2" continue watching, "3" series, "4" spotlight. seeall is 1 when the
 * row links to its full list.
 */
public class HomeData {
    @SerializedName("catcode")
    @Expose
    private String catcode;
    @SerializedName("catname")
    @Expose
    private String catname;
    @SerializedName("contenttype")
    @Expose
    private String contenttype;
    @SerializedName("seeall")
    @Expose
    private int seeall;
    @SerializedName("contents")
    @Expose
    private ArrayList<Content> contents;

    public String getCatcode() {
        return catcode;
    }

    public String getCatname() {
        return catname;
    }

    public String getContenttype() {
        return contenttype;
    }

    public int getSeeall() {
        return seeall;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }
}
