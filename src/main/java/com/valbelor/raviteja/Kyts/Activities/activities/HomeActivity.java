package com.valbelor.raviteja.Kyts.Activities.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbelor.raviteja.Kyts.Activities.fragments.AddLocationFragment;
import com.valbelor.raviteja.kyts.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_screen);
        // setContentView must run first so that R.id.fragment_container exists when the fragment
        // transaction below is committed. A recreated activity gets its fragment back restored.
        if (savedInstanceState == null) {
            launchFragment();
        }
    }

    private void launchFragment(){
        AddLocationFragment fragment = new AddLocationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();
    }
}
