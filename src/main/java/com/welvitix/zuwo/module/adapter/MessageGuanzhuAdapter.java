/*
 * Binds follow notifications to rows showing the sender's avatar, nickname, gender badge and
 * authentication mark, along with the message text. It carries the same kilometer/meter formatter
 * and follow/unfollow helpers as the comment adapter. Each helper sends its request through
 * HttpUtils and, after a successful reply, sets relation_status and calls notifyDataSetChanged.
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
import com.welvitix.zuwo.model.MessageModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class MessageGuanzhuAdapter extends BaseQuickAdapter<MessageModel.MessageBean, BaseViewHolder> {

    Context mContext;

    public MessageGuanzhuAdapter(Context context, int layoutResId, @Nullable List<MessageModel.MessageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageModel.MessageBean item) {

        final UserMode model = item.sender;
        ImageView mImgHea = holder.getView(R.id.findheadImg);
        // A message without a sender leaves the avatar, name and gender views as they are.
        if (model != null) {
            ImageUtils.loadImage(mContext, model.getAvatar(), mImgHea);
            holder.setText(R.id.findUserName, model.getNickname());
            View ll_find_sex = holder.getView(R.id.ll_find_sex);//sex
            final ImageView iv_sex = holder.getView(R.id.iv_sex);
            // Gender badge: the exact value male picks the male icon and background, and anything
            // else, including null, picks the female pair.
            if ("male".equals(model.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_male);
                ll_find_sex.setBackgroundResource(R.drawable.shape_find_male);
            } else {
                ll_find_sex.setBackgroundResource(R.drawable.shape_find_women);
                iv_sex.setImageResource(R.drawable.ic_women);
            }
        }

        // Authentication, not VIP status, drives iv_vip: it shows only for a non-null sender whose
        // is_authenticated is 1.
        holder.setVisible(R.id.iv_vip, model != null && model.getIs_authenticated() == 1);
        holder.setText(R.id.findContent, item.content);

    }


    /**
     * Meters above 1000 become kilometers with a Km suffix, and other values keep m. Rounding is
     * half-up to two decimals, e.g. 2345.678 gives 2.35Km and 850.256 gives 850.26m.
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
     * Follows item.id with the given followType. A successful reply toasts its message, marks
     * relation_status 1 and refreshes every row; errors are swallowed by the empty handler.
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
     * Unfollows item.id. A successful reply toasts its message, marks relation_status -1 and
     * refreshes every row.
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
