/*
 * Builds the SQLite database behind IndividualLocationDatabase. createOpenHelper gives Room a
 * RoomOpenHelper whose delegate creates, drops and validates the single IndividualLocationModel
 * table at schema version 3, and passes create and open events on to registered callbacks. On
 * open, the database reference is stored and the invalidation tracker is set up for that table.
 * That setup is what lets LiveData queries in IndividualLocationDao_Impl refresh after writes.
 * getDao lazily builds one IndividualLocationDao_Impl that all callers share, and clearAllTables
 * empties the table away from the main thread.
 */
package com.valbelor.raviteja.Kyts.Activities.database_for_models;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valbelor.raviteja.Kyts.Activities.dao_for_models.IndividualLocationDao;
import com.valbelor.raviteja.Kyts.Activities.dao_for_models.IndividualLocationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndividualLocationDatabase_Impl extends IndividualLocationDatabase {
  private volatile IndividualLocationDao _individualLocationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is both NOT NULL and the primary key, so each location is identified by its name
        // and no two rows can share one. latLong and photoPath may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualLocationModel` (`name` TEXT NOT NULL, `latLong` TEXT, `photoPath` TEXT, PRIMARY KEY(`name`))");
        // room_master_table stores the schema's identity hash. When an existing database opens,
        // RoomOpenHelper compares it with the hash passed to its constructor below to detect a
        // schema that doesn't match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c09998d5ac55baf44ed06edfce548817\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `IndividualLocationModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker and the callbacks run,
        // because they work on the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table: name is NOT NULL at primary key position 1, and the other
        // two columns are nullable and outside the key. The table has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsIndividualLocationModel = new HashMap<String, TableInfo.Column>(3);
        _columnsIndividualLocationModel.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsIndividualLocationModel.put("latLong", new TableInfo.Column("latLong", "TEXT", false, 0));
        _columnsIndividualLocationModel.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualLocationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndividualLocationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndividualLocationModel = new TableInfo("IndividualLocationModel", _columnsIndividualLocationModel, _foreignKeysIndividualLocationModel, _indicesIndividualLocationModel);
        final TableInfo _existingIndividualLocationModel = TableInfo.read(_db, "IndividualLocationModel");
        // After a migration, any difference between this description and the table read from the
        // database throws. A migration that leaves a different schema therefore stops the open
        // instead of running with mismatched columns.
        if (! _infoIndividualLocationModel.equals(_existingIndividualLocationModel)) {
          throw new IllegalStateException("Migration didn't properly handle IndividualLocationModel(com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel).\n"
                  + " Expected:\n" + _infoIndividualLocationModel + "\n"
                  + " Found:\n" + _existingIndividualLocationModel);
        }
      }
    }, "c09998d5ac55baf44ed06edfce548817", "aeb13d0f411659fae29bcbfb2cfd0688");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is tracked, and writes to it are what trigger observers such as the one in
    // getAllLocations.
    return new InvalidationTracker(this, "IndividualLocationModel");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IndividualLocationModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends, so they also run
      // when the DELETE fails. VACUUM is skipped while an enclosing transaction is still open,
      // since SQLite can't vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IndividualLocationDao getDao() {
    // This is double-checked locking. The volatile field lets the fast path skip the lock once the
    // DAO exists, and the second null check inside synchronized stops two threads from each
    // creating an instance.
    if (_individualLocationDao != null) {
      return _individualLocationDao;
    } else {
      synchronized(this) {
        if(_individualLocationDao == null) {
          _individualLocationDao = new IndividualLocationDao_Impl(this);
        }
        return _individualLocationDao;
      }
    }
  }
}
