/*
 * Renders BaomingListModel.ListBean entries as rows that show the entry's user (avatar, nickname,
 * sex badge and verified icon) and the entry's description. Each convert call sets the avatar,
 * name, badge visibility, description and verified icon in both the user and no-user cases,
 * because the list recycles rows. Avatars load through ImageUtils with the context passed to the
 * constructor.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class BaomingListAdapter extends BaseQuickAdapter<BaomingListModel.ListBean,BaseViewHolder> {

    Context mContext;
    public BaomingListAdapter(Context context,int layoutResId, @Nullable List<BaomingListModel.ListBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaomingListModel.ListBean item) {
        // May be null; every use of customer below is guarded by the null check or by
        // customer!=null.
        UserMode customer=item.user;
        ImageView findHeadImg=helper.getView(R.id.findheadImg);
        // With no user, the avatar and name are cleared and the sex badge hidden, so a recycled row
        // shows nothing of the user it last showed.
        if(customer!=null){
            ImageUtils.loadImage(mContext,customer.getAvatar(),findHeadImg);
            helper.setText(R.id.findUserName,customer.getNickname());
            View view=helper.getView(R.id.ll_find_sex);
            ImageView iv_sex=helper.getView(R.id.iv_sex);
            // Any sex value other than exactly "male", including null, gets the female icon and
            // background.
            if("male".equals(customer.getSex())){
                iv_sex.setImageResource(R.drawable.ic_male);
                view.setBackgroundResource(R.drawable.shape_find_male);
            }else{
                view.setBackgroundResource(R.drawable.shape_find_women);
                iv_sex.setImageResource(R.drawable.ic_women);
            }

        }else{
            ImageUtils.loadImage(mContext,null,findHeadImg);
            helper.setText(R.id.findUserName,"");
        }
        // Set outside the branch so that a row with no user hides the badge; its icon and
        // background keep their last values, unseen while hidden.
        helper.setVisible(R.id.ll_find_sex,customer!=null);
        // The description text is written whether or not a user is present.
        helper.setText(R.id.findContent,item.description);

        // The verified icon shows only when there is a user and getIs_authenticated() returns 1; 0
        // or any other value hides it.
        helper.setVisible(R.id.iv_vip,customer!=null&&customer.getIs_authenticated()==1);
    }


    private String getDistance(double distance) {
        if (distance > 1000) {
            return new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "Km";
        } else {
            return new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "m";
        }
    }


    private void onFollow(final UserModel item, String reason) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(item.id, reason), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());
                item.relation_status = 1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    private void onUnFollow(final UserModel item) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(item.id), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());
                item.relation_status = -1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });

    }

}
