/*
 * Adds nothing to JinengAdapter: the rows for a list of UserModel come wholly from the parent's
 * binding, under the layout id passed in.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.welvitix.zuwo.model.UserModel;

import java.util.List;

/**
 * Rows of nearby users: the rows of JinengAdapter.
 */
public class UserLianaiAdapter extends JinengAdapter {

    public UserLianaiAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(context, layoutResId, data);
    }
}
