/*
 * Room database holding the match and advert tables. getDatabase hands out one shared instance per
 * process, building it on first use.
 */
package com.zenvenix.soccer.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.AdvertDao;
import app.database.MatchDao;

public abstract class OdisoccerRomDatabase extends RoomDatabase {

    public abstract AdvertDao advertDao();

    public abstract MatchDao matchDao();
    /**
     * Volatile, so the double-checked locking below publishes a fully built instance to other
     * threads.
     */
    public static volatile OdisoccerRomDatabase instance = null;
    public static OdisoccerRomDatabase getDatabase(final Context context) {
        if (instance == null) {
            synchronized (OdisoccerRomDatabase.class) {
                if (instance == null) {
                    // The application context is used, so the shared instance never holds on to an
                    // activity.
                    RoomDatabase.Builder<OdisoccerRomDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(),
                            OdisoccerRomDatabase.class, "odisoccer_database");

                    // When the stored schema version has no migration path, Room drops and
                    // recreates the tables, and the stored data is lost.
                    databaseBuilder.fallbackToDestructiveMigration();
                    // Lets DAO calls run on the UI thread without Room throwing.
                    databaseBuilder.allowMainThreadQueries();
                    instance = databaseBuilder.build();
                }
            }
        }
        return instance;
    }


}
