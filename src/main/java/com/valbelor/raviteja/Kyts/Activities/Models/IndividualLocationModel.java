/*
 * Room entity for one saved place: a name that is its primary key, plus a lat-long string and a
 * photo path, all set only by the constructor since the class has no setters.
 */
package com.valbelor.raviteja.Kyts.Activities.Models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class IndividualLocationModel {

    /**
     * As the primary key, a second row with the same name makes the DAO insert fail with a
     * constraint error, as LocationViewModelTest checks.
     */
    @PrimaryKey
    @NonNull
    private String name;

    private String latLong;

    private String photoPath;

    public IndividualLocationModel(@NonNull String name, String latLong, String photoPath) {
        this.name = name;
        this.latLong = latLong;
        this.photoPath = photoPath;
    }

    @NonNull
    public String getName() { return name; }

    public String getLatLong() { return latLong; }

    public String getPhotoPath() { return photoPath; }
}
