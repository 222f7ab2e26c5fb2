/*
 * Binds FindModel trip posts to feed rows: the description, a friendly creation time, the view
 * count, the poster's age label, nickname, trip route, verified icon, sex badge and avatar, plus
 * zero, one or several images. is_hidden_name decides whether the info block or the nickname block
 * is visible. Image taps open FindDetailActivity with the journey id, and while isGoHome is true,
 * avatar taps open PersonHomeActivity for the poster. Image views are reset before branching
 * because rows are recycled.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.FindView;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {
    Context mContext;

    /**
     * Read at tap time inside the image click listeners, so a change affects rows already bound;
     * it also decides at bind time whether avatar listeners are set.
     */
    public boolean isGoHome = true;

    public FindAdapter(Context context, int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final FindModel item) {
        helper.setText(R.id.findContent, item.description)
                .setText(R.id.find_time_ni, UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.txt_comment_dianzhan, item.view_count + "");

        final UserMode customer = item.user;

        View rl_info = helper.getView(R.id.rl_info);
        // The two blocks are exclusive: is_hidden_name false shows rl_info, and true shows
        // rl_nickname.
        rl_info.setVisibility(!item.is_hidden_name ? View.VISIBLE : View.GONE);

        View rl_nickname = helper.getView(R.id.rl_nickname);
        rl_nickname.setVisibility(item.is_hidden_name ? View.VISIBLE : View.GONE);

        if (customer != null) {
            // Ages above 1000 are taken as a year and shortened, so 1995 gives "95后"; an age of
            // 1000 or below shows an empty label.
            helper.setText(R.id.txt_user_time, customer.getAge() > 1000 ? String.valueOf(customer.getAge()).substring(2, 4) + "后" : "");

            helper.setText(R.id.findUserName, customer.getNickname())
                    .setText(R.id.find_address, "#" + item.begin_date + " " + item.begin_city + "-" + item.end_city + "#");

            // item.user is the same object as customer, which is non-null in this branch.
            boolean is_vip = item.user.getIs_authenticated() == 1;
            helper.getView(R.id.iv_vip).setVisibility(is_vip?View.VISIBLE:View.GONE);


            CircleImageView findHeadImg = helper.getView(R.id.findheadImg);
            View view = helper.getView(R.id.ll_find_sex);
            ImageView iv_sex = helper.getView(R.id.iv_sex);

            // Any sex other than exactly "male", including null, gets the female icon and
            // background.
            if ("male".equals(customer.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_male);
                view.setBackgroundResource(R.drawable.shape_find_male);

            } else {
                view.setBackgroundResource(R.drawable.shape_find_women);
                iv_sex.setImageResource(R.drawable.ic_women);
            }

            ImageUtils.loadImage(mContext, customer.getAvatar(), findHeadImg);


            if (isGoHome) {
                findHeadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The poster's app_user_id is passed as a string extra named "userid".
                        onGoHome(customer.getApp_user_id() + "");
                    }
                });
            }

        } else {
            helper.setText(R.id.txt_user_time, "").setText(R.id.findUserName, "").setText(R.id.find_address, "");
            helper.getView(R.id.iv_vip).setVisibility(View.GONE);
            ImageUtils.loadImage(mContext, null, helper.getView(R.id.findheadImg));
            // The listener is removed so that a recycled row cannot open a previous poster's home
            // page.
            helper.getView(R.id.findheadImg).setOnClickListener(null);
        }


        FindView findView = helper.getView(R.id.find_grid);
        RelativeLayout layout = helper.getView(R.id.rl_image);
        ImageView imageView = helper.getView(R.id.iv_image);


        // Defaults for every row: the grid is shown, the single image is hidden and the container
        // is shown; the branches below only override these.
        imageView.setVisibility(View.GONE);
        findView.setVisibility(View.VISIBLE);

        List<String> zuji = item.images;
        layout.setVisibility(View.VISIBLE);

        if (zuji != null) {
            // Two or more images fill the FindView grid, exactly one uses the plain image view,
            // and an empty or null list hides the whole rl_image container.
            if (zuji.size() > 1) {
                findView.initImg(mContext, zuji);
                findView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, FindDetailActivity.class);
                        // The detail page gets the journey id under "find" and the current
                        // isGoHome flag.
                        intent.putExtra("find", item.journey_id);
                        intent.putExtra("isGoHome", isGoHome);
                        mContext.startActivity(intent);
                    }
                });

            } else {
                if (zuji.size() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    findView.setVisibility(View.GONE);
                    ImageUtils.loadImage(mContext, zuji.get(0), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, FindDetailActivity.class);
                            intent.putExtra("find", item.journey_id);
                            intent.putExtra("isGoHome", isGoHome);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    layout.setVisibility(View.GONE);
                }
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }


    private void onGoHome(String userId) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid", userId);
        mContext.startActivity(intent);
    }

    public void setNeedGoHome(boolean isGoHome) {
        this.isGoHome = isGoHome;
    }
}
