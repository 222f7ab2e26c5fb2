/*
 * Hosts PersonFragment in fl_content, forwarding the intent's extras unchanged as the fragment's
 * arguments.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.fragment.PersonFragment;

/**
 * A user's homepage: hosts PersonFragment with this screen's extras ("userid") as its arguments.
 */
public class PersonHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_home);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            PersonFragment fragment = new PersonFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
