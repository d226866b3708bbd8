/*
 * Reads and writes DownloadVideo rows through Room, with each row found by movieId. A row is added
 * once with insertVideo, and the update queries then rewrite its details or download state in
 * place. Play progress is stored on its own path, and deleteVideo removes the row. Callers can
 * check videoIsAlreadyExist before inserting, since movieId is the primary key.
 */
package com.privevik.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Queries on the downloads table. Every row is keyed by movieId.
 */
@Dao
public interface DaoClass {

    /**
     * EXISTS yields 0 or 1, which Room returns as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM DownloadVideo WHERE movieId = :movieId)")
    boolean videoIsAlreadyExist(String movieId);

    /**
     * Uses Room's default conflict strategy, abort, so inserting a movieId that is already present
     * fails instead of replacing the row.
     */
    @Insert
    void insertVideo(DownloadVideo downloadVideo);

    // Overwrites every field but the play position and full length.
    @Query("UPDATE DownloadVideo SET title = :title, description = :description, cover = :cover, "
            + "seriesPoster = :seriesPoster, videoUrl = :videoUrl, contentType = :contentType, "
            + "seriesId = :seriesId, seriesTitle = :seriesTitle, episodeTitle = :episodeTitle, "
            + "downloadStatus = :downloadStatus, downloadProgress = :downloadProgress "
            + "WHERE movieId = :movieId")
    void updateDownloadInfo(String movieId, String title, String description, String cover,
                            String seriesPoster, String videoUrl, String contentType,
                            String seriesId, String seriesTitle, String episodeTitle,
                            String downloadStatus, int downloadProgress);

    /**
     * Changes only the status and progress; every other column keeps its value. If no row has this
     * movieId, nothing changes.
     */
    @Query("UPDATE DownloadVideo SET downloadStatus = :downloadStatus, "
            + "downloadProgress = :downloadProgress WHERE movieId = :movieId")
    void updateDownloadState(String movieId, String downloadStatus, int downloadProgress);

    @Query("DELETE FROM DownloadVideo WHERE movieId = :movieId")
    void deleteVideo(String movieId);

    /**
     * The query has no ORDER BY, so rows come back in no guaranteed order.
     */
    @Query("SELECT * FROM DownloadVideo")
    List<DownloadVideo> getAllDownloadVideo();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM DownloadVideo WHERE movieId = :movieId")
    DownloadVideo getDownloadVideoByMovieId(String movieId);

    /**
     * Touches only the playback columns, so download-state updates and playback updates never
     * overwrite each other's values.
     */
    @Query("UPDATE DownloadVideo SET playPosition = :playPosition, fullLength = :fullLength "
            + "WHERE movieId = :movieId")
    void updateOfflinePlayProgress(String movieId, int playPosition, int fullLength);
}
