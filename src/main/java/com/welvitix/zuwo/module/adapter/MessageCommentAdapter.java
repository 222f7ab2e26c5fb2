/*
 * Binds comment messages to rows. Each row shows the sender's avatar, nickname, gender badge and
 * authentication mark, plus the comment text. When the message carries a journey, the row also
 * shows the journey's first image, begin date, cities and publisher name. Tapping rl_find opens
 * FindDetailActivity with the journey id under the key find. The class also holds a distance
 * formatter and follow/unfollow helpers that call the Api and, on success, update relation_status
 * and redraw every row.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageModel.MessageBean, BaseViewHolder> {

    Context mContext;

    public MessageCommentAdapter(Context context, int layoutResId, @Nullable List<MessageModel.MessageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageModel.MessageBean item) {

        final UserMode model = item.sender;
        ImageView mImgHea = holder.getView(R.id.findheadImg);
        int pos = holder.getAdapterPosition();
        int total = mData.size();
        // The divider is hidden only when the holder's adapter position equals mData.size() - 1.
        holder.setVisible(R.id.view_line, pos != total - 1);
        // With a null sender, the avatar, name and gender views are not written at all.
        if (model != null) {
            ImageUtils.loadImage(mContext, model.getAvatar(), mImgHea);
            holder.setText(R.id.findUserName, model.getNickname());
            View ll_find_sex = holder.getView(R.id.ll_find_sex);//sex
            final ImageView iv_sex = holder.getView(R.id.iv_sex);
            // Only the exact string male selects the male icon and background; any other value,
            // null included, gets the female pair.
            if ("male".equals(model.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_male);
                ll_find_sex.setBackgroundResource(R.drawable.shape_find_male);
            } else {
                ll_find_sex.setBackgroundResource(R.drawable.shape_find_women);
                iv_sex.setImageResource(R.drawable.ic_women);
            }
        }
        holder.getView(R.id.rl_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The journey is read at tap time, so a message without one makes the tap do
                // nothing.
                if (item.journey == null) {
                    return;
                }
                Intent intent = new Intent(mContext, FindDetailActivity.class);
                intent.putExtra("find", item.journey.journey_id);
                mContext.startActivity(intent);
            }
        });
        holder.setText(R.id.findContent, item.content);

        // The badge follows is_authenticated being 1, not is_vip, and stays hidden when there is
        // no sender.
        holder.setVisible(R.id.iv_vip, model != null && model.getIs_authenticated() == 1);
        FindModel findModel = item.journey;
        ImageView mImgTimeHead = holder.getView(R.id.iv_avator);
        if (findModel != null) {
            // Only the first image is loaded; with a null or empty list, no image is loaded into
            // the view.
            if (findModel.images != null && !findModel.images.isEmpty()) {
                ImageUtils.loadImage(mContext, findModel.images.get(0), mImgTimeHead);
            }
            // The text is # then begin_date, a space, then begin_city-end_city.
            holder.setText(R.id.txt_time, "#" + findModel.begin_date + " " + findModel.begin_city + "-" + findModel.end_city);
            // Prefixes the nickname of the journey's user with a fixed label, so findModel.user
            // must be non-null whenever a journey is present.
            holder.setText(R.id.txt_author, "发布者：" + findModel.user.getNickname());
        }

    }


    /**
     * Input is in meters. Values above 1000 are divided by 1000 and tagged Km; others are tagged
     * m. Both are rounded half-up to two places and printed via doubleValue, so 1234.567 gives
     * 1.23Km, 1500 gives 1.5Km and exactly 1000 gives 1000.0m.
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
     * Posts a follow of item.id with followType. On success it shows the server message, sets
     * relation_status to 1 and redraws the whole list; a failure reaches only the empty _onError
     * and changes nothing.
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
     * Counterpart of onFollow using the delete call; success sets relation_status to -1 and
     * redraws all rows.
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
