/*
 * Shows Baoming messages from Api.getBaomingMessage in a pull-to-refresh list, and opens
 * PersonHomeActivity for the sender of a tapped row. onCreate binds the view, attaches the adapter
 * to the shared list, shows the loading dialog and makes the first requestData call. The refresh
 * and load-more gestures then call requestData again. requestData reads the page from
 * listFriend.mCurPager, so onRefresh has to reset that to 1 first. The response callback replaces
 * list on page 1, appends to it on later pages, and then notifies the adapter.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.MessageModel;
import com.welvitix.zuwo.module.adapter.MessageCommentAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageBaomingActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Passed to homeAdapter's constructor and changed in place by requestData, which calls
     * notifyDataSetChanged afterwards; assigning a new list here would leave the adapter showing
     * the old one.
     */
    List<MessageModel.MessageBean> list = new ArrayList<>();
    MessageCommentAdapter homeAdapter;

    int mCurPage = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_baoming);
        ButterKnife.bind(this);

        // The adapter exists before the first request, so the callback can fill list and refresh
        // it.
        homeAdapter = new MessageCommentAdapter(this, R.layout.item_message_comment, list);
        listFriend.setAdapter(homeAdapter);
        // The loading dialog opened here stays up until the first response or error arrives.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle args = new Bundle();
                // position indexes list directly, and appending "" turns the sender's id into text
                // for the "userid" string extra.
                args.putString("userid", list.get(position).sender.getApp_user_id()+"");
                goActivity(args, PersonHomeActivity.class);

            }
        });



        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // With the pager back at 1, requestData asks for the first page and its callback
                // clears list instead of appending.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }



    @Override
    protected View setLoadingWrapView() {
        // Hands the list view to BaseActivity as the view its loading wrapper works on.
        return  findViewById(R.id.list_friend);
    }



    public void requestData() {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().getBaomingMessage(listFriend.mCurPager), new SimpleSubscriber<HttpResult<MessageModel>>() {
                    @Override
                    protected void _onNext(HttpResult<MessageModel> result) {
                        // These two calls come before the null check, so a response with no data
                        // still ends the loading state.
                        getLoadDialogAndDismiss();
                        showContent();
                        MessageModel data = result.getData();
                        if (data == null) {
                            return;
                        }
                        List<MessageModel.MessageBean> msgList  = data.list;
                        // Page 1 drops the old rows and stops the refresh spinner; any other page
                        // keeps the rows and appends to them.
                        if (listFriend.mCurPager == 1) {
                            list.clear();
                            listFriend.refreshComplete();
                        }
                        list.addAll(msgList);
                        homeAdapter.notifyDataSetChanged();
                        listFriend.loadMoreComplete();
                        // The check runs on the merged list, so an empty later page leaves the
                        // earlier rows on screen and shows no empty state.
                        if (list.size() == 0) {
                            showEmpty();
                        }

                        // Paging stops once total_page is at most listFriend.mCurPager. For
                        // example, total_page 1 ends load-more after the first response.
                        if(data.total_page<=listFriend.mCurPager){
                            homeAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure list and pager stay as they were; only the dialog and refresh
                        // indicator stop, and the message is shown as a toast.
                        getLoadDialogAndDismiss();
                        listFriend.refreshComplete();
                        ToastUtils.show(message);
                    }

                });

    }
}
