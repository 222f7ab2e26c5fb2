/*
 * Shows the user's IM conversations from JManager and the unread counts of four notification
 * kinds. It re-reads both on resume, on becoming visible, on pull-to-refresh and on each incoming
 * IM message event. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView; a non-null unbinder marks the span in which view work may run, and the event
 * receiver is registered over that same span. Tapping a conversation opens MessageListActivity
 * with the partner's user name and nickname, and onViewClicked opens a message screen for the
 * notice icon and each of four entries.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.chat.messages.MessageListActivity;
import com.welvitix.zuwo.model.UnreadCountMsgModel;
import com.welvitix.zuwo.module.activity.MessageActivity;
import com.welvitix.zuwo.module.activity.MessageBaomingActivity;
import com.welvitix.zuwo.module.activity.MessageCommentActivity;
import com.welvitix.zuwo.module.activity.MessageGuanzhuActivity;
import com.welvitix.zuwo.module.activity.MessageSystemActivity;
import com.welvitix.zuwo.module.adapter.ChatListAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.push.JManager;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab: the four kinds of notification (system, comment, follow, sign-up) with their
 * unread counts, the notice icon, and the IM conversations, whose rows open the chat.
 */
public class ChatIMFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and valid only until onDestroyView unbinds them.
     */
    RecyclerView listGuanzhu;
    ImageView ivNoticeMessage;
    TextView viewStatus;
    TextView viewStatusService;
    TextView viewStatusSystem;
    TextView viewStatusComment;
    TextView viewStatusFollow;
    TextView viewStatusBaoming;
    PulltoRefreshRecyclerView mListChat;

    Unbinder unbinder;
    /**
     * Final so the adapter always holds the same list; refresh clears and refills it in place.
     */
    final List<Conversation> conversations = new ArrayList<>();
    ChatListAdapter chatListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_im, container, false);
        unbinder = ButterKnife.bind(this, view);
        chatListAdapter = new ChatListAdapter(R.layout.item_chat, conversations);
        mListChat.setAdapter(chatListAdapter);
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The cast requires a single chat; the target of a group conversation is not a
                // UserInfo.
                UserInfo target = (UserInfo) conversations.get(position).getTargetInfo();
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                intent.putExtra("userid", target.getUserName());
                intent.putExtra("name", target.getNickname());
                startActivity(intent);
            }
        });
        mListChat.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // All conversations are loaded by refresh, so load-more ends at once.
                mListChat.loadMoreEnd();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Registering makes JMessageClient deliver events to this object's onEvent method; it is
        // undone in onDestroyView.
        JMessageClient.registerEventReceiver(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conversations and counts are re-read each time the fragment returns to the foreground.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show and hide gets no onResume, so becoming visible triggers the
        // refresh too.
        if (!hidden) {
            refresh();
        }
    }

    /** Reads the conversations again (newest first) and asks for the unread counts. */
    void refresh() {
        conversations.clear();
        // The list is replaced whole, and the adapter is notified before the network call, so the
        // rows update without waiting for the counts.
        conversations.addAll(JManager.getConversationList());
        chatListAdapter.notifyDataSetChanged();
        mListChat.refreshComplete();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUnreadCount(), new SimpleSubscriber<HttpResult<UnreadCountMsgModel>>() {
            @Override
            protected void _onNext(HttpResult<UnreadCountMsgModel> result) {
                UnreadCountMsgModel count = result.getData();
                // The response can arrive after onDestroyView; a null badge field then means the
                // view is gone, and nothing is touched.
                if (viewStatusSystem == null || count == null) {
                    return;
                }
                showCount(viewStatusSystem, count.sys);
                showCount(viewStatusComment, count.comments);
                showCount(viewStatusFollow, count.subscribe);
                showCount(viewStatusBaoming, count.attends);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void showCount(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // A count of 0 hides the badge, while e.g. 3 shows "3".
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Work is moved to the UI thread before any view is touched. The unbinder check there skips
     * the refresh if the view was destroyed after the event was posted.
     */
    public void onEvent(MessageEvent event) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (unbinder != null) {
                        refresh();
                    }
                }
            });
        }
    }

    public void onViewClicked(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_notice_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_piaoliu:
                startActivity(new Intent(getActivity(), MessageSystemActivity.class));
                break;
            case R.id.ll_nearby:
                startActivity(new Intent(getActivity(), MessageCommentActivity.class));
                break;
            case R.id.ll_peixun:
                startActivity(new Intent(getActivity(), MessageGuanzhuActivity.class));
                break;
            case R.id.ll_yaoqing:
                startActivity(new Intent(getActivity(), MessageBaomingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unregistering, no new events arrive. An event already posted to the UI thread
        // finds unbinder null and skips.
        JMessageClient.unRegisterEventReceiver(this);
        unbinder.unbind();
        unbinder = null;
    }
}
