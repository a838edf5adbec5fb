/*
 * Wraps the Room DAO for callers. It opens the database through
 * IndividualLocationDatabase.getDatabase and keeps one LiveData list of all locations. Each insert
 * and delete goes onto an AsyncTask so the disk write happens off the calling thread. Writes
 * return nothing; their effect shows up through the shared LiveData once Room's invalidation
 * tracker reruns the query.
 */
package com.valbelor.raviteja.Kyts.Activities.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;
import com.valbelor.raviteja.Kyts.Activities.dao_for_models.IndividualLocationDao;
import com.valbelor.raviteja.Kyts.Activities.database_for_models.IndividualLocationDatabase;

import java.util.List;

public class Repository {

    private IndividualLocationDao mLocationDao;
    private LiveData<List<IndividualLocationModel>> mAllLocations;

    public Repository(Application application) {
        IndividualLocationDatabase db = IndividualLocationDatabase.getDatabase(application);
        mLocationDao = db.getDao();
        // The LiveData is created once here, and every caller of getAllLocations receives the same
        // instance.
        mAllLocations = mLocationDao.getAllLocations();
    }

    // Observed LiveData will notify the observer when the data has changed.
    public LiveData<List<IndividualLocationModel>> getAllLocations() {
        return mAllLocations;
    }

    // Runs the insert on a background thread.
    public void insert(IndividualLocationModel individualLocationModel) {
        // A new task is created per call because an AsyncTask instance can execute only once. A
        // duplicate name makes addLocationModel throw on the background thread.
        new insertAsyncTask(mLocationDao).execute(individualLocationModel);
    }

    public void deleteLocation(String name){
        new deleteAsyncTask(mLocationDao).execute(name);
    }

    /**
     * As a static nested class the task holds only the DAO, not the Repository. Only the first
     * name passed to execute is deleted.
     */
    private static class deleteAsyncTask extends AsyncTask<String,Void,Void>{

        private IndividualLocationDao mAsyncTaskDao;

        deleteAsyncTask(IndividualLocationDao dao){
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(String... strings) {
            mAsyncTaskDao.deleteLocation(strings[0]);
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<IndividualLocationModel, Void, Void> {

        private IndividualLocationDao mAsyncTaskDao;

        insertAsyncTask(IndividualLocationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final IndividualLocationModel... params) {
            // Only params[0] is inserted; any further models passed to execute are ignored.
            mAsyncTaskDao.addLocationModel(params[0]);
            return null;
        }
    }
}
