/*
 * Robolectric test that drives HomeActivity's add-location screen end to end. It types into the
 * three inputs, clicks save and delete, and reads the ListView's adapter to see the stored places.
 * Saving and deleting finish asynchronously, so each list check waits with await until the
 * expected count appears. It also checks the toasts for an empty and a repeated name. After
 * recreation it checks that exactly one fragment, an AddLocationFragment, is attached and that the
 * rows reload from the database.
 */
package com.valbelor.raviteja.Kyts.Activities;

import static com.valbelor.raviteja.Kyts.Activities.LocationViewModelTest.await;
import static com.valbelor.raviteja.Kyts.Activities.LocationViewModelTest.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valbelor.raviteja.Kyts.Activities.activities.HomeActivity;
import com.valbelor.raviteja.Kyts.Activities.database_for_models.IndividualLocationDatabase;
import com.valbelor.raviteja.Kyts.Activities.fragments.AddLocationFragment;
import com.valbelor.raviteja.kyts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills all three fields before clicking, since the save handler reads them only at click
     * time.
     */
    private void save(String name, String latLong, String photoPath) {
        type(R.id.name_input, name);
        type(R.id.lat_long_input, latLong);
        type(R.id.photo_path_input, photoPath);
        activity.findViewById(R.id.save_button).performClick();
    }

    private ListAdapter list() {
        return ((ListView) activity.findViewById(R.id.location_list)).getAdapter();
    }

    @Test
    public void savesListsDeletesAndRefusesEmptyOrRepeatedNames() throws Exception {
        IndividualLocationDatabase db = IndividualLocationDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The database is one shared instance, so rows from earlier tests are wiped first;
        // clearAllTables must run off the main thread, hence inBackground.
        inBackground(() -> { db.clearAllTables(); return null; });
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        assertNotNull(activity.getSupportActionBar());

        save("Home", "17.38,78.48", "/photos/home.jpg");
        // Waits for the observer to redraw the list instead of asserting right after the click.
        await(() -> list().getCount() == 1);
        save("Work", "17.44,78.35", "/photos/work.jpg");
        await(() -> list().getCount() == 2);
        assertEquals("Home\n17.38,78.48\n/photos/home.jpg", list().getItem(0));

        type(R.id.name_input, "Home");
        // Name field now holds Home while the other fields still hold Work's values; only the name
        // matters for delete.
        activity.findViewById(R.id.delete_button).performClick();
        await(() -> list().getCount() == 1);
        assertEquals("Work\n17.44,78.35\n/photos/work.jpg", list().getItem(0));

        save("", "1,1", "x");
        // The handler toasts and returns before any insert, so the toast can be read with no
        // waiting.
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        // Work is already listed, so the fragment's snapshot refuses it before the insert would
        // reach the primary key.
        save("Work", "1,1", "x");
        assertEquals("A place with this name is already saved", ShadowToast.getTextOfLatestToast());

        // Rebuilds the activity; the following checks confirm a single fragment is attached and
        // Work is reloaded into the new list.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof AddLocationFragment);
        await(() -> list().getCount() == 1);
        assertEquals("Work\n17.44,78.35\n/photos/work.jpg", list().getItem(0));
    }
}
