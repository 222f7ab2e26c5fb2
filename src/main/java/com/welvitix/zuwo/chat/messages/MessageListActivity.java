/*
 * Shows one IM conversation as a list of message texts and sends new text messages from the input
 * box. Each send and each incoming MessageEvent reloads the whole conversation through refresh.
 * The list rebuilds the adapter's backing list in place, so the adapter always sees it. It
 * receives events only between registration in onCreate and unregistration in onDestroy.
 */
package com.welvitix.zuwo.chat.messages;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.chat.models.DefaultUser;
import com.welvitix.zuwo.module.activity.ChatActivity;
import com.welvitix.zuwo.push.JManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat with one user: ChatActivity enters the IM conversation with the "userid" extra (the
 * other user's IM name); this screen shows its messages, titled with the "name" extra, and sends
 * text messages through JManager. My own messages (from Hawk "userInfo") stand on the right.
 */
public class MessageListActivity extends ChatActivity {

    /**
     * Final and handed to the adapter, so refresh must clear and refill it rather than replace it.
     */
    final List<Message> messages = new ArrayList<>();
    BaseQuickAdapter<Message, BaseViewHolder> adapter;
    RecyclerView listMessage;
    EditText etContent;
    /**
     * Null when Hawk has no "userInfo". Then equals(null) is false for every message, and all of
     * them align to the start.
     */
    String myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing or empty, the title falls back to the IM name in userid.
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(name) ? userid : name);
        DefaultUser me = Hawk.get("userInfo");
        myId = me == null ? null : me.getId();
        etContent = findViewById(R.id.et_content);
        listMessage = findViewById(R.id.list_message);
        listMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                try {
                    // Fields are read from the message's JSON form. contentType "image" shows a
                    // placeholder; any other type without text shows "" through optString.
                    JSONObject json = new JSONObject(item.toJson());
                    JSONObject content = json.getJSONObject("content");
                    TextView text = helper.getView(R.id.txt_content);
                    text.setText("image".equals(content.optString("contentType")) ? "[图片]" : content.optString("text"));
                    text.setGravity(json.optString("from_id").equals(myId) ? Gravity.END : Gravity.START);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listMessage.setAdapter(adapter);
        findViewById(R.id.txt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is trimmed to empty and ignored.
                String text = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // refresh reloads the whole conversation from JManager, so the sent message
                // appears only as far as that conversation already holds it.
                JManager.sendMessage(JManager.createSingleTextMessage(userid, text));
                etContent.setText("");
                refresh();
            }
        });
        // Registered before the first refresh, so a message arriving during the initial load still
        // triggers another refresh.
        JMessageClient.registerEventReceiver(this);
        refresh();
    }

    /** Shows the conversation's messages, the newest at the bottom. */
    void refresh() {
        Conversation conversation = JManager.getSingleConversation(userid);
        messages.clear();
        if (conversation != null) {
            messages.addAll(JManager.getAllMessage(conversation));
        }
        adapter.notifyDataSetChanged();
        // With 5 messages this scrolls to position 4. With none, Math.max keeps it at 0 instead of
        // -1.
        listMessage.scrollToPosition(Math.max(0, messages.size() - 1));
    }

    /**
     * JMessage delivers onEvent off the main thread, so the list is touched only inside
     * runOnUiThread.
     */
    public void onEvent(MessageEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no later event reaches refresh on a destroyed
        // screen.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
