/*
 * Fills a chat row from a JPush IM Conversation. The target user's avatar bitmap is fetched
 * asynchronously, the nickname is shown, and the latest message becomes a one-line preview parsed
 * from its JSON form.
 */
package com.welvitix.zuwo.module.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.utils.LogUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {


    public ChatListAdapter(int layoutResId, @Nullable List<Conversation> data) {
        super(R.layout.item_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // The target info is cast to UserInfo, so each row expects a single-user conversation.
        UserInfo targetUser = (UserInfo) item.getTargetInfo();
        LogUtils.d("targetInfo :" + targetUser);

        //获取缓存会话头像
        File avatarFile = item.getAvatarFile();

        if (avatarFile != null && avatarFile.exists()) {
            LogUtils.d("file : true");
        } else {
            LogUtils.d("file : false");
        }

        final ImageView ivAvator = helper.getView(R.id.iv_avator);
        // The tag records which user this view shows now, so a late callback for a recycled row
        // can be recognized.
        ivAvator.setTag(targetUser);
        //获取头像
        targetUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int status, String desc, Bitmap bitmap) {
                // The status is not checked; the bitmap is set only while the row still shows this
                // conversation's user (no bitmap clears the row's avatar).
                if (ivAvator.getTag() == targetUser) {
                    ivAvator.setImageBitmap(bitmap);
                }
            }
        });

        //昵称
        helper.setText(R.id.txt_username, targetUser.getNickname());

        //最后一条聊天消息
        if (item.getLatestMessage() != null) {
            String json = item.getLatestMessage().toJson();
            try {
                JSONObject messageObject = new JSONObject(json);
                // Only content.contentType and content.text are read. "image" shows the [图片]
                // placeholder; any other type shows the text, or an empty string when text is
                // absent.
                JSONObject contentObject = messageObject.getJSONObject("content");
                String contentType = contentObject.optString("contentType");
                if ("image".equals(contentType)) {
                    helper.setText(R.id.txt_content, "[图片]");
                } else {
                    helper.setText(R.id.txt_content, contentObject.optString("text"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no latest message the preview is cleared, so a recycled row shows no old text.
            helper.setText(R.id.txt_content, "");
        }
    }
}
