/*
 * Shows a paged pull-to-refresh list of FindModel items for the user named by the "userid" intent
 * extra, fetched with Api.getPersonFindList. A tapped row opens FindDetailActivity with its
 * journey_id in the "find" extra. onCreate reads userid, attaches the adapter to modelList, shows
 * the loading dialog and makes the first request. Refresh resets listHome.mCurPager to 1 before
 * calling requestData; load-more calls it unchanged. Paging ends when a response has no next
 * value.
 */
package com.welvitix.zuwo.module.activity;

import android.content.Intent;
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
import com.welvitix.zuwo.module.adapter.HomeFindAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonFindActivity extends BaseActivity {

    int mCurPage = 1;

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listHome;
    /**
     * Passed to homeAdapter's constructor and changed in place by requestData before
     * notifyDataSetChanged, so it must stay the same object.
     */
    List<FindModel> modelList = new ArrayList<>();

    HomeFindAdapter homeAdapter;

    public String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_find);
        ButterKnife.bind(this);
        // Read once; if the extra is absent this is null, and that null goes straight to
        // getPersonFindList.
        userid = getIntent().getStringExtra("userid");

        homeAdapter = new HomeFindAdapter(this, R.layout.item_find_home, modelList);
        listHome.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PersonFindActivity.this, FindDetailActivity.class);
                // position indexes modelList, the list the adapter displays, and the row's
                // journey_id goes in the "find" extra.
                intent.putExtra("find", modelList.get(position).journey_id);
                startActivity(intent);
            }
        });
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Page 1 makes the callback clear modelList before adding the new rows.
                listHome.mCurPager = 1;
                requestData();
            }
        });
    }



    @Override
    protected View setLoadingWrapView() {
        // Hands the list view to BaseActivity as the view its loading wrapper works on.
        return  findViewById(R.id.list_friend);
    }



    private void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getPersonFindList(userid, listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> result) {
                getLoadDialogAndDismiss();
                FindListModel data = result.getData();
                showContent();
                if (data == null) {
                    return;
                }


                List<FindModel> list  = data.list;

                // Both indicators stop before the list check, so a response with no list still
                // ends a pull or load-more.
                listHome.refreshComplete();
                listHome.loadMoreComplete();


                // A null list leaves modelList and the empty state alone; the next check still
                // runs.
                if (list != null) {

                    if (listHome.mCurPager == 1) {
                        modelList.clear();
                    }
                    modelList.addAll(list);
                    homeAdapter.notifyDataSetChanged();
                    if (modelList.size() == 0) {
                        showEmpty();
                    }

                }

                // The end of paging depends on next being null, not on a page count, and
                // loadMoreEnd is called on the list view instead of the adapter.
                if(data.next ==null){
                    listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // On error modelList and the pager stay unchanged; the dialog and refresh
                // indicator stop and the message is shown as a toast.
                getLoadDialogAndDismiss();
                listHome.refreshComplete();
                ToastUtils.show(message);
            }

        });
    }
}
