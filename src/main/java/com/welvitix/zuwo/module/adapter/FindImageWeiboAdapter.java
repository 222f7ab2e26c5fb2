/*
 * Loads the url field of each ImageModel into iv_find_img with Glide. It sets the view's height to
 * a third of the window width less 50dp, so each cell fits a three-column row.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.utils.DensityUtils;

import java.util.List;

public class FindImageWeiboAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    Context mContext;

    public FindImageWeiboAdapter(Context mContext, int layoutResId, @Nullable List<ImageModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        ImageView imageView = helper.getView(R.id.iv_find_img);
        Glide.with(mContext).load(item.url).into(imageView);
        int windowWidth = DensityUtils.getWindowWidth(mContext);
        int width = windowWidth - DensityUtils.dp2px(mContext, 50);
        // For example, with a 1080px window and dp2px(50) returning 150, the height is 930 / 3 =
        // 310px. Integer division drops any remainder.
        int height = width / 3;
        imageView.getLayoutParams().height = height;

    }
}
