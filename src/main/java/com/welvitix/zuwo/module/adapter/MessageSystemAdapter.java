/*
 * Binds system messages to rows showing only their content and creation time. It also holds a
 * distance formatter and follow/unfollow helpers shaped like those in the other message adapters,
 * each updating relation_status and redrawing the list when its request succeeds.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.MessageModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<MessageModel.MessageBean, BaseViewHolder> {

    Context mContext;

    public MessageSystemAdapter(Context context, int layoutResId, @Nullable List<MessageModel.MessageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageModel.MessageBean item) {
        // created_at is shown exactly as received, with no friendly-time conversion.
        holder.setText(R.id.txt_intro, item.content).setText(R.id.txt_time, item.created_at);
    }


    /**
     * Values over 1000 meters are shown in km and the rest in m, rounded half-up to two places;
     * 1000 itself stays 1000.0m.
     */
    private String getDistance(double distance) {
        String julBack;
        if (distance > 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance / 1000);
            julBack = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "Km";
        } else {
            BigDecimal bigDecimal = new BigDecimal(distance);
            julBack = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "m";
        }
        return julBack;
    }

    /**
     * On a successful follow of item.id, the reply's message is toasted, relation_status becomes 1
     * and the whole list is rebound.
     */
    private void onFollow(final UserModel item, String followType) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(item.id, followType), new SimpleSubscriber<HttpResult<UserMode>>() {

            @Override
            protected void _onNext(HttpResult<UserMode> userHttpResult) {
                ToastUtils.show(userHttpResult.getMsg());
                item.relation_status = 1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * On a successful unfollow, relation_status becomes -1 and the list is rebound; a failure does
     * nothing.
     */
    private void onUnFollow(final UserModel item) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(item.id), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userHttpResult) {
                ToastUtils.show(userHttpResult.getMsg());
                item.relation_status = -1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
