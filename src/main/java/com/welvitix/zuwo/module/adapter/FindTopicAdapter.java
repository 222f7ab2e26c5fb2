/*
 * Binds each TopicModel into a topic row: the name wrapped in # marks, a color that depends on the
 * row's rank, the logo image and the description.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.model.TopicModel;
import com.welvitix.zuwo.utils.ImageUtils;

import java.util.List;

public class FindTopicAdapter extends BaseQuickAdapter<TopicModel, BaseViewHolder> {



    Context mContext;

    public FindTopicAdapter(Context mContext, int layoutResId, @Nullable List<TopicModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicModel item) {

        // For example, a topic named travel shows as #travel#.
        String name="#"+item.name+"#";
        helper.setText(R.id.txt_title,name);
        TextView txt_title=helper.getView(R.id.txt_title);
        int position=helper.getAdapterPosition();
        // The color is chosen in two steps. Rows 0 to 2 get m2 and the rest get color333, then row
        // 0 is overwritten with m1. So the first row shows m1, the next two m2, and all later rows
        // color333. Every bind sets a color, so recycled rows never keep an old one.
        if(position<3)
            txt_title.setTextColor(ContextCompat.getColor(mContext,R.color.m2));
        else
            txt_title.setTextColor(ContextCompat.getColor(mContext,R.color.color333));
        if(position==0)
            txt_title.setTextColor(ContextCompat.getColor(mContext,R.color.m1));

        ImageView ivTopic=helper.getView(R.id.iv_topic);
        ImageUtils.loadImage(mContext,item.logo_url,ivTopic);

        helper.setText(R.id.txt_desc,item.desc);

    }

}
