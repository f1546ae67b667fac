/*
 * Room database for the bookmark table. getDb builds one instance on first use and returns that
 * same instance afterwards, and get gives its DAO.
 */
package com.pelbelor.bukusiswa.database.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Bookmark.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // One instance is shared by all callers. The tests set it back to null so each test gets a new
    // database.
    private static AppDatabase INSTANCE;

    public abstract DAO get();

    // The screens query on the main thread.
    public static synchronized AppDatabase getDb(Context context) {
        // synchronized stops two threads from each building an instance. The application context
        // keeps the instance from holding on to an activity.
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "bukusiswa.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
