/*
 * Gson maps a JSON object onto these fields by their serialized names. The same class is reused
 * for nested entries, since channels, similar, movie and series are lists of Content. Readers use
 * the getters; the only setters are for the content id, title, cover, favourite flag and user, and
 * the flag can be set through either setInfav or setMylist. Getters hand out the stored lists
 * themselves, so a caller that edits one edits this object.
 */
package com.privevik.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.contentDetails.Url;
import com.privevik.models.login.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of any reply: a film, series, episode group, channel, channel group or category, the
 * details of a film or series, the favourites and search groups, or the login contents. Each
 * reply fills only the fields that apply to it; the others stay null (0 for infav). Java
 * serialization needs every non-null object it holds to be serializable.
 */
public class Content implements Serializable {

    @SerializedName("contentid")
    @Expose
    private String contentid;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("poster")
    @Expose
    private String poster;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("quality")
    @Expose
    private String quality;

    /**
     * rating, view, year and the other numeric values arrive as text; parse them where needed, and
     * expect null when the reply leaves them out.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("view")
    @Expose
    private String view;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("released")
    @Expose
    private String released;

    @SerializedName("runtime")
    @Expose
    private String runtime;

    @SerializedName("genre")
    @Expose
    private String genre;

    @SerializedName("maincatcode")
    @Expose
    private String maincatcode;

    @SerializedName("catcode")
    @Expose
    private String catcode;

    @SerializedName("catname")
    @Expose
    private String catname;

    @SerializedName("category_title")
    @Expose
    private String categoryTitle;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Holds nested Content entries parsed with the same field names, so lists can nest as deep as
     * the JSON does.
     */
    @SerializedName("channels")
    @Expose
    private ArrayList<Content> channels;

    @SerializedName("infav")
    @Expose
    private int infav;

    /**
     * Kept as text, like EpisodeInfo's, and null when the reply has none.
     */
    @SerializedName("playposition")
    @Expose
    private String playposition;

    @SerializedName("movieid")
    @Expose
    private String movieid;

    @SerializedName("seriesid")
    @Expose
    private String seriesid;

    @SerializedName("plot")
    @Expose
    private String plot;

    @SerializedName("imdbrating")
    @Expose
    private String imdbrating;

    @SerializedName("actors")
    @Expose
    private String actors;

    @SerializedName("director")
    @Expose
    private String director;

    @SerializedName("trailer")
    @Expose
    private String trailer;

    /**
     * Lists one Url per server, each with its own quality, while url above is a single address.
     */
    @SerializedName("urls")
    @Expose
    private ArrayList<Url> urls;

    /**
     * Uses Episode, not Content, so a series' episodes are parsed by different field names than
     * channels or similar.
     */
    @SerializedName("episodes")
    @Expose
    private ArrayList<Episode> episodes;

    @SerializedName("similar")
    @Expose
    private ArrayList<Content> similar;

    /**
     * movie and series are separate lists; code that shows them together must merge them itself.
     */
    @SerializedName("movie")
    @Expose
    private ArrayList<Content> movie;

    @SerializedName("series")
    @Expose
    private ArrayList<Content> series;

    /**
     * Has no setter, so a new token means a newly parsed Content.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("app_info")
    @Expose
    private AppInfo appInfo;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("address")
    @Expose
    private String address;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPoster() {
        return poster;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getQuality() {
        return quality;
    }

    public String getRating() {
        return rating;
    }

    public String getView() {
        return view;
    }

    public String getYear() {
        return year;
    }

    public String getReleased() {
        return released;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getGenre() {
        return genre;
    }

    public String getMaincatcode() {
        return maincatcode;
    }

    public String getCatcode() {
        return catcode;
    }

    public String getCatname() {
        return catname;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null when the reply had no channels key, so check before iterating.
     */
    public ArrayList<Content> getChannels() {
        return channels;
    }

    public int getInfav() {
        return infav;
    }

    /**
     * Changes the flag in place; any other holder of this same object sees the new value.
     */
    public void setInfav(int infav) {
        this.infav = infav;
    }

    public String getPlayposition() {
        return playposition;
    }

    public String getMovieid() {
        return movieid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public String getPlot() {
        return plot;
    }

    public String getImdbrating() {
        return imdbrating;
    }

    public String getActors() {
        return actors;
    }

    public String getDirector() {
        return director;
    }

    public String getTrailer() {
        return trailer;
    }

    /**
     * Null when the reply had no urls key; an empty JSON array gives an empty list instead.
     */
    public ArrayList<Url> getUrls() {
        return urls;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public ArrayList<Content> getSimilar() {
        return similar;
    }

    public ArrayList<Content> getMovie() {
        return movie;
    }

    public ArrayList<Content> getSeries() {
        return series;
    }

    public String getToken() {
        return token;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserid() {
        return userid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The favourite flag under the name the banner uses: it sets the same value getInfav reads.
     */
    public void setMylist(int mylist) {
        this.infav = mylist;
    }
}
