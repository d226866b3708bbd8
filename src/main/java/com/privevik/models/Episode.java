/*
 * Pairs a season label with its list of EpisodeInfo entries, both filled by Gson from the season
 * and episodes keys, and is Serializable.
 */
package com.privevik.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Episode implements Serializable {

    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("episodes")
    @Expose
    private ArrayList<EpisodeInfo> episodes = null;

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public ArrayList<EpisodeInfo> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ArrayList<EpisodeInfo> episodes) {
        this.episodes = episodes;
    }
}
