/*
 * Loads each image URL string into iv_find_img with Glide and sizes the view for the three-column
 * grid that HomeFindAdapter puts it in. The height is set on every bind, so a recycled cell never
 * keeps a stale size.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.utils.DensityUtils;

import java.util.List;

public class FindHomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public FindHomeAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_find_img);
        Glide.with(mContext).load(item).into(imageView);
        int windowWidth = DensityUtils.getWindowWidth(mContext);
        int width = windowWidth - DensityUtils.dp2px(mContext, 50);
        // For example, with a 1080px window and dp2px(50) returning 150, the width is 930 and the
        // height is 310px. Integer division drops any remainder.
        int height = width / 3;
        imageView.getLayoutParams().height = height;

    }
}
