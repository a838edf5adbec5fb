/*
 * Implements IndividualLocationDao on a RoomDatabase. The insert and delete statements are
 * prepared once in the constructor and reused on every call. Each insert and delete runs inside a
 * database transaction that is committed only when the statement finishes without throwing.
 * getAllLocations returns LiveData that runs the SELECT on the database's query executor. It runs
 * the query again whenever Room's invalidation tracker reports a change to the
 * IndividualLocationModel table, such as after an insert or delete made here.
 */
package com.valbelor.raviteja.Kyts.Activities.dao_for_models;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndividualLocationDao_Impl implements IndividualLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIndividualLocationModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocation;

  public IndividualLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndividualLocationModel = new EntityInsertionAdapter<IndividualLocationModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IndividualLocationModel`(`name`,`latLong`,`photoPath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndividualLocationModel value) {
        // Values bind to the three placeholders in column order: name, latLong, photoPath. A null
        // field binds SQL NULL. The table declares name NOT NULL, so a null name makes the insert
        // fail.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getLatLong() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatLong());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoPath());
        }
      }
    };
    // The statement is shared: acquire hands it out and release returns it. Each acquire in
    // deleteLocation must therefore be paired with the release in its finally block.
    this.__preparedStmtOfDeleteLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IndividualLocationModel WHERE name = ?";
      }
    };
  }

  @Override
  public void addLocationModel(IndividualLocationModel individualLocationModel) {
    // If insert throws, for example on a duplicate name under INSERT OR ABORT,
    // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIndividualLocationModel.insert(individualLocationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocation(String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocation.acquire();
    __db.beginTransaction();
    try {
      // name is the primary key, so at most one row is removed. A null name binds NULL, and name =
      // NULL matches no row, so nothing is deleted.
      if (name == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs in finally after endTransaction, so the statement is returned even when
      // binding or execution throws.
      __preparedStmtOfDeleteLocation.release(_stmt);
    }
  }

  @Override
  public LiveData<List<IndividualLocationModel>> getAllLocations() {
    final String _sql = "SELECT * FROM IndividualLocationModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<IndividualLocationModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<IndividualLocationModel> compute() {
        // The observer is registered on the first compute and held only weakly by the tracker. On
        // a change to the table it calls invalidate, which makes compute run again and deliver a
        // fresh list to observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("IndividualLocationModel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once, before the loop, so the column order
          // returned by SELECT * doesn't matter.
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLatLong = _cursor.getColumnIndexOrThrow("latLong");
          final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
          // An empty table yields an empty list, not null.
          final List<IndividualLocationModel> _result = new ArrayList<IndividualLocationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new IndividualLocationModel(_cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfLatLong), _cursor.getString(_cursorIndexOfPhotoPath)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
