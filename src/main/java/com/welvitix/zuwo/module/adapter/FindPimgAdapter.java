/*
 * Loads each image URL string into iv_find_img with Glide. Unlike the sibling image adapters, it
 * leaves the view's height to the item layout.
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
import com.welvitix.zuwo.widget.CornerTransform;

import java.util.List;

public class FindPimgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public FindPimgAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_find_img);
        CornerTransform cornerTransform = new CornerTransform(mContext, DensityUtils.dip2px(mContext, 4));
        cornerTransform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item).into(imageView);

    }
}
