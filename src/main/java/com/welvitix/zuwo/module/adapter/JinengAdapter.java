/*
 * Binds UserModel entries to rows showing home address, name, skills, a friendly last-request
 * time, an optional intro, a gender icon and the avatar.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.util.List;

public class JinengAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;

    public JinengAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserModel model) {

        // The txt_guanzhu view is filled with address_home.
        TextView txtAddress = holder.getView(R.id.txt_guanzhu);
        txtAddress.setText(model.address_home);
        // last_request_at goes through UtilHelper.forumFriendlyTime before it is shown, while the
        // other fields are shown as stored.
        holder.setText(R.id.txt_name, model.name).setText(R.id.txt_intros, model.skills).setText(R.id.txt_time, UtilHelper.forumFriendlyTime(model.last_request_at));
        TextView txt_intro = holder.getView(R.id.txt_intro);
        // The intro view is optional. A layout without txt_intro gets null from getView here, and
        // the intro is skipped instead of failing.
        if (txt_intro != null) {
            txt_intro.setText(model.intro);
        }
        CircleImageView ivAvatar = holder.getView(R.id.iv_avator);
        ImageView ivSex = holder.getView(R.id.iv_sex);
        // Only gender 1 selects the male icon; every other value, including an unset 0, gets the
        // female icon.
        if (model.gender == 1) {
            ivSex.setImageResource(R.drawable.ic_male);
        } else {
            ivSex.setImageResource(R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext, model.avatar_url, ivAvatar);
    }
}
