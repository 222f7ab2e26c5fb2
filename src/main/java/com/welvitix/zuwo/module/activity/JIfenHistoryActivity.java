/*
 * Lists the points ledger one page at a time, using listJifen.mCurPager as the page number for
 * every request. requestData serves the first load, refresh and load-more alike: on page 1 it
 * replaces the rows, otherwise it appends them. It ends load-more once a response has no next
 * page. Each row shows the entry's text, its time and a signed amount.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.JifenListModel;
import com.welvitix.zuwo.module.model.JifenModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The points ledger (/api/points/), page by page: what each entry was for, when, and the points
 * gained (in_or_out 1) or spent.
 */
public class JIfenHistoryActivity extends BaseActivity {

    PulltoRefreshRecyclerView listJifen;
    List<JifenModel> list = new ArrayList<>();
    BaseQuickAdapter<JifenModel, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_history);
        listJifen = findViewById(R.id.list_jifen);
        adapter = new BaseQuickAdapter<JifenModel, BaseViewHolder>(R.layout.item_jifen_history, list) {
            @Override
            protected void convert(BaseViewHolder holder, JifenModel item) {
                // Falls back to desc when description is null.
                holder.setText(R.id.txt_desc, item.description != null ? item.description : item.desc);
                holder.setText(R.id.txt_time, item.create_at);
                // Any in_or_out other than 1 counts as spent: amount 20 with in_or_out 0 shows
                // "-20", and with 1 it shows "+20".
                holder.setText(R.id.txt_amount, (item.in_or_out == 1 ? "+" : "-") + item.amount);
            }
        };
        listJifen.setAdapter(adapter);
        listJifen.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                requestData();
            }
        });
        requestData();
    }

    @Override
    protected View setLoadingWrapView() {
        return listJifen;
    }

    private void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(listJifen.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> result) {
                JifenListModel data = result.getData();
                // A null payload returns before any indicator is reset or the list is touched.
                if (data == null) {
                    return;
                }
                // Page 1 is the page a pull-to-refresh loads, so refreshComplete runs only for it.
                if (listJifen.mCurPager == 1) {
                    list.clear();
                    listJifen.refreshComplete();
                }
                list.addAll(data.results);
                adapter.notifyDataSetChanged();
                listJifen.loadMoreComplete();
                // Empty versus content is decided from the whole list, so an empty later page
                // keeps the earlier rows visible.
                if (list.isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                }
                // A null next is taken as the last page, so load-more is ended on the adapter.
                if (data.next == null) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
