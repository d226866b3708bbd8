/*
 * Holds one row of the DownloadVideo table as a plain bean. Room builds it through the no-argument
 * constructor and fills it through the getter and setter pairs, and the whole object can also be
 * passed as a Serializable. movieId is the primary key and is non-null from construction. The
 * other text fields start as null and the int fields start at 0 until they are set.
 */
package com.privevik.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One downloaded movie or episode, keyed by its movie (or episode) id. It travels to
 * DownloadService as a Serializable Intent extra.
 */
@Entity
public class DownloadVideo implements Serializable {

    /**
     * Must be unique across rows, and every DAO query selects rows by this value. Set it before
     * insertVideo, because a second insert with the same id fails.
     */
    @PrimaryKey
    @NonNull
    private String movieId = "";
    private String title;
    private String description;
    private String cover;
    private String seriesPoster;
    private String videoUrl;
    // Play position and full length in milliseconds.
    private int playPosition;
    private int fullLength;
    private String contentType;
    private String seriesId;
    private String seriesTitle;
    private String episodeTitle;
    /**
     * A free-form status string: the DAO stores whatever text it is given, and nothing here checks
     * it against a fixed set.
     */
    private String downloadStatus;
    /**
     * Written together with downloadStatus by updateDownloadState.
     */
    private int downloadProgress;

    /**
     * Room uses this constructor to create objects for rows read from the table. The private
     * fields are then filled through the setters.
     */
    public DownloadVideo() {
    }

    @NonNull
    public String getMovieId() {
        return movieId;
    }

    /**
     * The column is NOT NULL, so storing null here makes the insert fail.
     */
    public void setMovieId(@NonNull String movieId) {
        this.movieId = movieId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSeriesPoster() {
        return seriesPoster;
    }

    public void setSeriesPoster(String seriesPoster) {
        this.seriesPoster = seriesPoster;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Stored through updateOfflinePlayProgress together with fullLength. updateDownloadInfo leaves
     * both unchanged.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getFullLength() {
        return fullLength;
    }

    public void setFullLength(int fullLength) {
        this.fullLength = fullLength;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
