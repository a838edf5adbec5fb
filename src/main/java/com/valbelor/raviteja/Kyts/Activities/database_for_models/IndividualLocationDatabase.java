/*
 * Room database holding the IndividualLocationModel table, handed out as one lazily built instance
 * per process. Callers reach the rows through the DAO returned by getDao, and version 3 is the
 * schema number Room records for the database file.
 */
package com.valbelor.raviteja.Kyts.Activities.database_for_models;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;
import com.valbelor.raviteja.Kyts.Activities.dao_for_models.IndividualLocationDao;

@Database(entities = {IndividualLocationModel.class}, version = 3)
public abstract class IndividualLocationDatabase extends RoomDatabase {

    // Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
    // database.
    private static volatile IndividualLocationDatabase INSTANCE;

    public abstract IndividualLocationDao getDao();

    // One database for the whole app; Room finds IndividualLocationDatabase_Impl by its name.
    public static IndividualLocationDatabase getDatabase(Application application) {
        if (INSTANCE == null) {
            synchronized (IndividualLocationDatabase.class) {
                // Checked again inside the lock because two threads can both pass the first check;
                // only the first to enter builds the database.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application, IndividualLocationDatabase.class,
                            "individual_location_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
