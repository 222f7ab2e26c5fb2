/*
 * Loads each image URL string into iv_find_img with Glide. It gives every cell a fixed height of
 * 60dp, whatever the screen width, unlike the sibling adapters that derive the height from the
 * window width.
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

public class FindPersonImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public FindPersonImgAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_find_img);
        Glide.with(mContext).load(item).into(imageView);
        int height = DensityUtils.dp2px(mContext, 60);
        imageView.getLayoutParams().height = height;

    }
}
