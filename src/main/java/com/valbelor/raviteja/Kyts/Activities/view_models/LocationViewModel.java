/*
 * Wraps a Repository built from the Application, caching its location list LiveData for the UI and
 * passing inserts and name-based deletes straight through.
 */
package com.valbelor.raviteja.Kyts.Activities.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;
import com.valbelor.raviteja.Kyts.Activities.repositories.Repository;

import java.util.List;

public class LocationViewModel extends AndroidViewModel {

    private Repository mRepository;

    private LiveData<List<IndividualLocationModel>> mAllLocations;

    public LocationViewModel(Application application) {
        super(application);
        mRepository = new Repository(application);
        // Fetched once here, so every getAllLocations call returns the same LiveData instance,
        // which survives configuration changes along with this ViewModel.
        mAllLocations = mRepository.getAllLocations();
    }

    public LiveData<List<IndividualLocationModel>> getAllLocations() { return mAllLocations; }

    /**
     * The cached mAllLocations is not touched here, so any change reaches observers only through
     * the repository's LiveData.
     */
    public void insert(IndividualLocationModel location) { mRepository.insert(location); }

    /**
     * Removal is keyed on the name string alone; this class keeps no list of its own to update.
     */
    public void deleteLocation(String name){
        mRepository.deleteLocation(name);
    }
}
