/*
 * Provides one process-wide Room database over the goods schema, built lazily on first request,
 * and hands out its video-class DAO.
 */
package com.qualanex.ext.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class GoodsDatabase extends RoomDatabase {
    public abstract VideoClassDao videoClassDao();

    private static volatile GoodsDatabase instance;

    /**
     * Only the first call's context is used; later calls return the cached instance and ignore the
     * argument.
     */
    public static GoodsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GoodsDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            GoodsDatabase.class, "exiangtuDatabase.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
