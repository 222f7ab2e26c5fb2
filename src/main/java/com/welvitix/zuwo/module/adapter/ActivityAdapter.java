/*
 * Binds a list of WenZhangModel items to rows, loading each item's bgimage_url into the
 * iv_activity image view through ImageUtils with the context given at construction.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.WenZhangModel;
import com.welvitix.zuwo.utils.ImageUtils;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<WenZhangModel, BaseViewHolder> {


    Context mContext;

    public ActivityAdapter(Context context, int layoutResId, @Nullable List<WenZhangModel> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, WenZhangModel item) {
        // Only the image is set for each row; no other view in the layout is touched here.
        ImageView imageView = helper.getView(R.id.iv_activity);
        ImageUtils.loadImage(mContext, item.bgimage_url, imageView);

    }
}
