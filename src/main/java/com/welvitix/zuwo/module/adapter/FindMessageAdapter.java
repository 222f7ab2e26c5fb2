/*
 * Binds each FindCommentModel into a message row using its from_customer: name, friendly creation
 * time, message text, sex icon and avatar. Tapping the avatar passes from_customer.id to onGoHome,
 * which opens PersonHomeActivity.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.model.FindCommentModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.util.List;

public class FindMessageAdapter extends BaseQuickAdapter<FindCommentModel, BaseViewHolder> {

    Context mContext;

    public FindMessageAdapter(Context mContext, int layoutResId, @Nullable List<FindCommentModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindCommentModel item) {
        helper.setText(R.id.txt_name, item.from_customer.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        // INVISIBLE rather than GONE, so the button's space stays in the row while it is never
        // shown here.
        helper.getView(R.id.txt_guanzhu).setVisibility(View.INVISIBLE);

        TextView introView = helper.getView(R.id.txt_intro);
        // getView returns null when the row layout has no txt_intro, so the text is set only when
        // that view exists.
        if (introView != null) {
            introView.setText(item.text);
        }

        CircleImageView ivAvatar = helper.getView(R.id.iv_avator);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // A gender of 1 gets the male icon. Every other value, including 0, gets the women icon.
        if (item.from_customer.gender == 1) {
            ivSex.setImageResource(R.drawable.ic_male);
        } else {
            ivSex.setImageResource(R.drawable.ic_women);
        }

        ImageUtils.loadImage(mContext,item.from_customer.avatar_url,ivAvatar);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The id is captured from this bind's item, so a recycled row opens the profile of
                // the message it now shows.
                onGoHome(item.from_customer.id);
            }
        });
    }

    private void onGoHome(String userId) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid", userId);
        mContext.startActivity(intent);
    }
}
