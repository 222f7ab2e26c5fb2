/*
 * Binds UserWhoModel entries to rows that combine the nested customer's name and avatar with the
 * entry's own friendly time and text.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.model.UserWhoModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.util.List;

public class PiaoLiuAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder> {

    Context mContext;

    public PiaoLiuAdapter(Context context, int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserWhoModel model) {

        // customer must be non-null, because its name and avatar_url are read without a check,
        // while the time and text come from the outer model.
        UserModel user = model.customer;
        holder.setText(R.id.txt_name, user.name).setText(R.id.txt_time, UtilHelper.forumFriendlyTime(model.create_at));
        TextView txt_intro = holder.getView(R.id.txt_intro);
        // Layouts without txt_intro skip the text instead of failing.
        if (txt_intro != null) {
            txt_intro.setText(model.text);
        }
        ImageUtils.loadImage(mContext, user.avatar_url, holder.getView(R.id.iv_avator));
    }
}
