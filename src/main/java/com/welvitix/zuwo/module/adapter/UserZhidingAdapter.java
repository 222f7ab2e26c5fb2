package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.welvitix.zuwo.api.model.UserMode;

import java.util.List;

/**
 * The pinned users of the feed header: the cells of HomeXiangqingAdapter.
 */
public class UserZhidingAdapter extends HomeXiangqingAdapter {

    public UserZhidingAdapter(Context context, int layoutResId, @Nullable List<UserMode> data) {
        super(context, layoutResId, data);
    }
}
