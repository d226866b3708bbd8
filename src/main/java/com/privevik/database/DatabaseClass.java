package com.privevik.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database. Callers query it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {DownloadVideo.class}, version = 1, exportSchema = false)
public abstract class DatabaseClass extends RoomDatabase {

    private static final String DATABASE_NAME = "downloads_db";
    private static DatabaseClass instance;

    public abstract DaoClass getDao();

    public static synchronized DatabaseClass getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseClass.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    // Closes the shared database; the next getDatabase opens it again.
    public static synchronized void closeDatabase() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
