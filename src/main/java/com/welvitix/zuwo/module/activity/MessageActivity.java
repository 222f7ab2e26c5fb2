/*
 * Shows a paged list of comment messages in a pull-to-refresh list and opens FindDetailActivity
 * for a tapped item. Refresh and load-more both go through requestData, which fetches the page
 * held in the list view's mCurPager. Page one replaces the shared list, later pages append to it,
 * and a null next link ends loading more.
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
import com.welvitix.zuwo.module.adapter.FindMessageAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.FindCommentList;
import com.welvitix.zuwo.module.model.FindCommentModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    /**
     * Backing list shared with homeAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter never needs a new list.
     */
    List<FindCommentModel> list = new ArrayList<>();
    FindMessageAdapter homeAdapter;
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        homeAdapter = new FindMessageAdapter(this,R.layout.item_nearby,list);
        listFriend.setAdapter(homeAdapter);
        // The loading dialog is shown before the first request and dismissed in _onNext or
        // _onError.
        getLoadDialogAndShow();
        // Runs with whatever page number listFriend.mCurPager already holds.
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter displays. The item's object_id is
                // passed under the key "find".
                bundle.putString("find",list.get(position).object_id);
                goActivity(bundle, FindDetailActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Requests the page currently in listFriend.mCurPager. Nothing in this class
                // changes that value for load-more.
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting to page one before the request makes _onNext clear the list instead of
                // appending to stale items.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindMessage(listFriend.mCurPager), new SimpleSubscriber<HttpResult<FindCommentList>>() {
            @Override
            protected void _onNext(HttpResult<FindCommentList> result) {
                showContent();
                getLoadDialogAndDismiss();
                FindCommentList page = result.getData();
                // If the response has no data, only the content view and dialog change. Neither
                // refreshComplete nor loadMoreComplete is called, and the list stays as it was.
                if(page!=null){
                    List<FindCommentModel> comments = page.results;
                    // Page one replaces the list, other pages append. For example, page one with
                    // 10 items and then page two with 10 items gives 20 rows.
                    if(listFriend.mCurPager==1){
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(comments);
                    // The empty state depends on the combined list. An empty later page after
                    // non-empty earlier ones does not show it.
                    if(list.size()==0){
                        showEmpty();
                    }
                    homeAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // A null next link means the server has no further page, so load-more is
                    // switched off for this list.
                    if (page.next==null){
                        homeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String error) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                ToastUtils.show(error);
            }
        });
    }
}
