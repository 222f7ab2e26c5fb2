/*
 * Binds each UserViewModel to the iv_cover image of the given row layout, loading the viewer's
 * avatar through ImageUtils.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.model.UserViewModel;
import com.welvitix.zuwo.utils.ImageUtils;

import java.util.List;

/**
 * The avatars of the users who viewed a post.
 */
public class UserViewAdapter extends BaseQuickAdapter<UserViewModel, BaseViewHolder> {

    /**
     * The context that ImageUtils loads each avatar with.
     */
    Context mContext;

    public UserViewAdapter(Context context, int layoutResId, @Nullable List<UserViewModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserViewModel item) {
        // A null user leaves iv_cover untouched, so the row shows whatever that view last held.
        if (item.user != null) {
            ImageUtils.loadImage(mContext, item.user.getAvatar(), helper.getView(R.id.iv_cover));
        }
    }
}
