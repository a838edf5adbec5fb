/*
 * Lets the user type a place's name, lat-long and photo path, save it, delete it by name, and see
 * every stored place in a list. The list is filled by observing the view model's live list of
 * locations. Each emission also replaces mLocations, the snapshot the save handler checks for
 * repeated names. Saves and deletes go only through LocationViewModel, and the list changes only
 * when the observer fires again, never directly from a click.
 */
package com.valbelor.raviteja.Kyts.Activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;
import com.valbelor.raviteja.Kyts.Activities.view_models.LocationViewModel;
import com.valbelor.raviteja.kyts.R;

import java.util.ArrayList;
import java.util.List;

public class AddLocationFragment extends Fragment {

    private LocationViewModel mLocationViewModel;
    /**
     * Empty until the first emission, so a save made before then skips the repeated-name check.
     */
    private List<IndividualLocationModel> mLocations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_location, container, false);
        final EditText nameInput = view.findViewById(R.id.name_input);
        final EditText latLongInput = view.findViewById(R.id.lat_long_input);
        final EditText photoPathInput = view.findViewById(R.id.photo_path_input);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.location_list)).setAdapter(adapter);

        // AndroidViewModelFactory is needed because the view model's constructor takes the
        // Application, as the test's new LocationViewModel(app) shows.
        mLocationViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(LocationViewModel.class);
        // Tied to the view's lifecycle, so updates stop once this view is destroyed instead of
        // filling a dead adapter.
        mLocationViewModel.getAllLocations().observe(getViewLifecycleOwner(), locations -> {
            mLocations = locations;
            // Cleared first because each emission is the full list; after deleting Home from Home
            // and Work, the adapter holds only Work's row.
            adapter.clear();
            for (IndividualLocationModel location : locations) {
                adapter.add(location.getName() + "\n" + location.getLatLong() + "\n" + location.getPhotoPath());
            }
        });

        view.findViewById(R.id.save_button).setOnClickListener(v -> {
            String name = nameInput.getText().toString();
            // Only the name is checked; an empty lat-long or photo path is saved as an empty
            // string.
            if (name.isEmpty()) {
                Toast.makeText(requireContext(), R.string.name_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // name is the primary key: a repeated one would throw inside the Repository's task.
            for (IndividualLocationModel location : mLocations) {
                if (location.getName().equals(name)) {
                    Toast.makeText(requireContext(), R.string.name_taken, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            mLocationViewModel.insert(new IndividualLocationModel(name,
                    latLongInput.getText().toString(), photoPathInput.getText().toString()));
        });
        // Deletes by the name field alone; the lat-long and photo-path fields play no part.
        view.findViewById(R.id.delete_button).setOnClickListener(v ->
                mLocationViewModel.deleteLocation(nameInput.getText().toString()));
        return view;
    }
}
