/*
 * Provides one process-wide Room database for home search history, built lazily on first request
 * with main-thread queries allowed.
 */
package com.qualanex.ext.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class HomeSearchDatabase extends RoomDatabase {
    public abstract HomeSearchDao homeSearchDao();

    private static volatile HomeSearchDatabase instance;

    /**
     * Double-checked locking on the class plus the volatile field builds the database once, and
     * the application context avoids holding a shorter-lived context.
     */
    public static HomeSearchDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeSearchDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            HomeSearchDatabase.class, "homesearch.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
