/*
 * Gson reads an episode's JSON into these fields, and code reads them back only through getters,
 * since there are no setters. Because it is Serializable, a parsed episode can be put into a
 * Bundle or Intent extra as it is.
 */
package com.privevik.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One episode of a season. runtime is display text such as "0:03" or "45m"; playposition is the
 * saved play position in milliseconds, as text.
 */
public class EpisodeInfo implements Serializable {

    @SerializedName("episodeid")
    @Expose
    private String episodeid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("plot")
    @Expose
    private String plot;
    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("runtime")
    @Expose
    private String runtime;
    @SerializedName("imdbrating")
    @Expose
    private String imdbrating;
    @SerializedName("playposition")
    @Expose
    private String playposition;
    /**
     * A single address with no quality label, unlike the Url list that a film's Content carries.
     */
    @SerializedName("serverurl")
    @Expose
    private String serverurl;

    public String getEpisodeid() {
        return episodeid;
    }

    public String getTitle() {
        return title;
    }

    public String getPlot() {
        return plot;
    }

    public String getPoster() {
        return poster;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getImdbrating() {
        return imdbrating;
    }

    /**
     * Null when the reply has no playposition, so check it before parsing the milliseconds.
     */
    public String getPlayposition() {
        return playposition;
    }

    public String getServerurl() {
        return serverurl;
    }
}
