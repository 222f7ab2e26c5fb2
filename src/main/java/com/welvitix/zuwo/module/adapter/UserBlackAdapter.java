package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.welvitix.zuwo.model.BaomingListModel;

import java.util.List;

/**
 * Rows of blocked users: the rows of BaomingListAdapter (avatar, name, sex badge, VIP mark).
 */
public class UserBlackAdapter extends BaomingListAdapter {

    public UserBlackAdapter(Context context, int layoutResId, @Nullable List<BaomingListModel.ListBean> data) {
        super(context, layoutResId, data);
    }
}
