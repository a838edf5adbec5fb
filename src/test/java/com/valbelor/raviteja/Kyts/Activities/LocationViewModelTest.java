/*
 * Robolectric tests of LocationViewModel against the real Room database. They check that a
 * repeated primary-key name is refused and leaves the stored row unchanged, that an insert through
 * the view model reaches the SQLite file, and that clearAllTables refuses to run on the main
 * thread. Each test starts from an emptied table and a new view model whose live list is observed
 * forever so it keeps loading. await and inBackground are shared with HomeActivityTest for waiting
 * on that list and for running database calls off the main thread.
 */
package com.valbelor.raviteja.Kyts.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.valbelor.raviteja.Kyts.Activities.Models.IndividualLocationModel;
import com.valbelor.raviteja.Kyts.Activities.database_for_models.IndividualLocationDatabase;
import com.valbelor.raviteja.Kyts.Activities.view_models.LocationViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocationViewModelTest {

    private IndividualLocationDatabase db;
    private LocationViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        db = IndividualLocationDatabase.getDatabase(app);
        inBackground(() -> { db.clearAllTables(); return null; });
        viewModel = new LocationViewModel(app);
        // A Room LiveData with no active observer never loads, so this empty observer is what lets
        // getValue in names() fill in.
        viewModel.getAllLocations().observeForever(locations -> { });
    }

    /** Idles the main looper, while the app's background work runs, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds; each pass idles the main
        // looper so posted LiveData updates get delivered.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Runs work on a new thread and returns its result, waiting at most 5 seconds; an exception
     * thrown by work comes back wrapped in ExecutionException.
     */
    static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get(5, TimeUnit.SECONDS);
    }

    private List<String> names() {
        List<IndividualLocationModel> locations = viewModel.getAllLocations().getValue();
        // Null means the list has not loaded yet; it never equals an expected list, so awaitNames
        // keeps waiting, even for an empty list.
        if (locations == null) return null;
        List<String> names = new ArrayList<>();
        for (IndividualLocationModel location : locations) names.add(location.getName());
        return names;
    }

    private void awaitNames(String... expected) throws InterruptedException {
        await(() -> Arrays.asList(expected).equals(names()));
    }

    @Test
    public void repeatedNameIsRefusedAndLeavesTheRowAsItWas() throws Exception {
        inBackground(() -> { db.getDao().addLocationModel(new IndividualLocationModel("Home", "1,1", "a")); return null; });
        // Same name with other values: the DAO insert throws, and FutureTask hands the failure
        // back wrapped.
        ExecutionException e = assertThrows(ExecutionException.class, () -> inBackground(() -> {
            db.getDao().addLocationModel(new IndividualLocationModel("Home", "2,2", "b"));
            return null;
        }));
        assertTrue(e.getCause() instanceof SQLiteConstraintException);
        awaitNames("Home");
        // The first row's 1,1 remains, so the refused insert did not replace it.
        assertEquals("1,1", viewModel.getAllLocations().getValue().get(0).getLatLong());
    }

    @Test
    public void rowsAreInTheDatabaseFile() throws Exception {
        viewModel.insert(new IndividualLocationModel("Home", "17.38,78.48", "/photos/home.jpg"));
        awaitNames("Home");
        // Gets the database file's path from Room's open helper so the file can be opened
        // separately with plain SQLiteDatabase.
        String path = inBackground(() -> db.getOpenHelper().getWritableDatabase().getPath());
        SQLiteDatabase file = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Raw SQL on the table named after the entity class reads the columns as stored, and
        // exactly one row must be there.
        try (Cursor cursor = file.rawQuery("SELECT name, latLong FROM IndividualLocationModel", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Home", cursor.getString(0));
            assertEquals("17.38,78.48", cursor.getString(1));
            assertEquals(1, cursor.getCount());
        } finally {
            file.close();
        }
    }

    @Test
    public void clearAllTablesEmptiesTheTableOffTheMainThreadOnly() throws Exception {
        // Null lat-long and photo path are accepted because those String fields are not marked
        // non-null.
        viewModel.insert(new IndividualLocationModel("Home", null, null));
        awaitNames("Home");
        // On the main thread Room throws IllegalStateException instead of clearing.
        assertThrows(IllegalStateException.class, () -> db.clearAllTables());
        inBackground(() -> { db.clearAllTables(); return null; });
        // With no names given, this waits until the observed list is empty rather than null.
        awaitNames();
    }
}
