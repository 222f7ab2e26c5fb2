/*
 * Binds JifenModel items to rows showing the name, the point count (turned into text by appending
 * an empty string) and the cover image loaded through ImageUtils.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.model.JifenModel;
import com.welvitix.zuwo.utils.ImageUtils;

import java.util.List;

public class JifenProductAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {

    Context mContext;

    public JifenProductAdapter(Context context, int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, JifenModel model) {
        holder.setText(R.id.txt_name, model.name).setText(R.id.txt_jifen, model.point + "");
        ImageUtils.loadImage(mContext, model.cover_image, holder.getView(R.id.iv_jifen));
    }
}
