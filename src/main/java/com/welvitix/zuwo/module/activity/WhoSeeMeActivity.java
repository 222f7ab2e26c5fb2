/*
 * Shows a paged list of users who visited the current user, fetched from getVisitUserList for the
 * pull-to-refresh view's current page number. Pull-to-refresh and load-more both call the same
 * request, and mCurPager alone decides whether the result replaces the list or is appended to it.
 * Tapping a row passes the visitor's customer id as "userid" to PersonHomeActivity.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.module.adapter.PiaoLiuAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.UserSeeModels;
import com.welvitix.zuwo.module.model.UserWhoModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Who visited my homepage, latest first; a row opens the visitor's homepage.
 */
public class WhoSeeMeActivity extends BaseActivity {

    PulltoRefreshRecyclerView listVisitor;
    /**
     * Shared with the adapter, which reads it directly; changes show only after
     * notifyDataSetChanged.
     */
    List<UserWhoModel> list = new ArrayList<>();
    PiaoLiuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_see_me);
        listVisitor = findViewById(R.id.list_visitor);
        adapter = new PiaoLiuAdapter(this, R.layout.item_nearby, list);
        listVisitor.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes list directly, which matches the rows because the adapter was
                // built over this same list.
                bundle.putString("userid", list.get(position).customer.id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        listVisitor.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Both handlers make the same call; the page that is fetched comes only from
                // listVisitor.mCurPager.
                requestVisitors();
            }

            @Override
            public void onRefresh() {
                requestVisitors();
            }
        });
        requestVisitors();
    }

    private void requestVisitors() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getVisitUserList(listVisitor.mCurPager), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> result) {
                UserSeeModels data = result.getData();
                listVisitor.refreshComplete();
                listVisitor.loadMoreComplete();
                // Page 1 replaces the list, for a first load or a refresh; later pages append to
                // it.
                if (listVisitor.mCurPager == 1) {
                    list.clear();
                }
                if (data != null && data.results != null) {
                    list.addAll(data.results);
                    // A null next marks the last page, so load-more is switched off. A null data
                    // or results leaves load-more on.
                    if (data.next == null) {
                        listVisitor.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
