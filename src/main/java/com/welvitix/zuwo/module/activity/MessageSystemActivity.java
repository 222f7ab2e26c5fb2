/*
 * Shows system messages from Api.getSystemMessage in a pull-to-refresh list on the
 * activity_near_by_friend layout. onCreate binds the view, attaches MessageSystemAdapter to the
 * shared list, shows the loading dialog and makes the first requestData call. The refresh and
 * load-more gestures call requestData again, with onRefresh first setting listFriend.mCurPager to
 * 1. The response replaces list on page 1, appends to it otherwise, and notifies the adapter.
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
import com.welvitix.zuwo.module.adapter.MessageSystemAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Given to the adapter's constructor and changed in place by requestData, which then calls
     * notifyDataSetChanged; it must stay the same object the adapter holds.
     */
    List<MessageModel.MessageBean> list = new ArrayList<>();
    MessageSystemAdapter homeAdapter;

    int mCurPage = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_friend);
        ButterKnife.bind(this);

        // The adapter is set up before the first request, so the callback can fill list and
        // refresh it.
        homeAdapter = new MessageSystemAdapter(this, R.layout.item_message_system, list);
        listFriend.setAdapter(homeAdapter);
        // The dialog opened here is dismissed by whichever callback of the first request fires,
        // success or error.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });



        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // With the pager back at 1, the callback clears list instead of appending.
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
                Api.getInstance().getSystemMessage(listFriend.mCurPager), new SimpleSubscriber<HttpResult<MessageModel>>() {
                    @Override
                    protected void _onNext(HttpResult<MessageModel> result) {
                        // This runs before the null check, so a response without data still ends
                        // the loading state.
                        getLoadDialogAndDismiss();
                        showContent();
                        MessageModel data = result.getData();
                        if (data == null) {
                            return;
                        }
                        List<MessageModel.MessageBean> msgList  = data.list;
                        // Page 1 drops the old rows and stops the refresh spinner; any other page
                        // appends to them.
                        if (listFriend.mCurPager == 1) {
                            list.clear();
                            listFriend.refreshComplete();
                        }
                        list.addAll(msgList);
                        homeAdapter.notifyDataSetChanged();
                        listFriend.loadMoreComplete();
                        // The merged list is what gets checked, so an empty later page keeps the
                        // earlier rows and shows no empty state.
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
                        // A failure leaves list and the pager as they were, stops the indicators
                        // and shows the message as a toast.
                        getLoadDialogAndDismiss();
                        listFriend.refreshComplete();
                        ToastUtils.show(message);
                    }

                });

    }
}
