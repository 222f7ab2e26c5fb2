/*
 * Shows the agreement screen by inflating its fixed layout on creation; there is no other state or
 * behaviour.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

    }
}
