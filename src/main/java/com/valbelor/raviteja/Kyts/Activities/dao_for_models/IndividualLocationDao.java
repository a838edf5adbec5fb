/*
 * Declares the Room queries for IndividualLocationModel rows: insert one, watch all of them as
 * LiveData, and delete a row by name. IndividualLocationDao_Impl supplies the SQL behind these
 * methods.
 */
package com.valbelor.raviteja.Kyts.Activities.dao_for_models;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;

import java.util.List;

@Dao
public interface IndividualLocationDao {
    /**
     * With ABORT, inserting a name that already exists fails the insert instead of replacing the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addLocationModel(IndividualLocationModel individualLocationModel);

    @Query("SELECT * FROM IndividualLocationModel")
    LiveData<List<IndividualLocationModel>> getAllLocations();

    @Query("DELETE FROM IndividualLocationModel WHERE name = :name")
    void deleteLocation(String name);
}
