/*
 * Shows a paged, pull-to-refresh list of entries from getJourneyAttendList and opens a journey's
 * detail on tap. Paging state lives in the list view's mCurPager: refresh resets it to 1, every
 * load requests that page, and a page-1 reply replaces the list while later pages append to it.
 * The adapter wraps the same list object that replies fill, so notifyDataSetChanged is enough to
 * redraw.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.module.adapter.BaomingListAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaomingListActivity extends BaseActivity {


    @BindView(R.id.list_follow)
    PulltoRefreshRecyclerView listFollow;
    int mCurPage = 1;
    BaomingListAdapter adapter;
    boolean isFollowMe,isFollowAll;
    @BindView(R.id.txt_title)
    TextView txt_title;
    List<BaomingListModel.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_list);
        ButterKnife.bind(this);
        adapter = new BaomingListAdapter(this,R.layout.item_message_guanzhu,list);
        listFollow.setAdapter(adapter);
        isFollowMe = getIntent().getBooleanExtra("followme",false);
        isFollowAll = getIntent().getBooleanExtra("followAll",false);





        requestBaomingList() ;

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped entry's journey_id as a string under the
                // key find.
                bundle.putString("find",String.valueOf(list.get(position).journey_id));
                goActivity(bundle, FindDetailActivity.class);
            }
        });


        listFollow.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestBaomingList() ;
            }

            @Override
            public void onRefresh() {
                // Resetting the page before the request makes the reply clear the old rows instead
                // of appending to them.
                listFollow.mCurPager = 1;
                requestBaomingList() ;
            }
        });
        getLoadDialogAndShow();

    }


    @Override
    protected View setLoadingWrapView() {
        // findViewById returns null if this runs before setContentView has inflated the layout.
        return findViewById(R.id.list_follow);
    }

    private void requestBaomingList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJourneyAttendList(listFollow.mCurPager), new SimpleSubscriber<HttpResult<BaomingListModel>>() {
            @Override
            protected void _onNext(HttpResult<BaomingListModel> result) {
                BaomingListModel data = result.getData();
                showContent();
                getLoadDialogAndDismiss();
                // Clearing happens before the null check, so a page-1 reply without data leaves
                // the list empty.
                if (listFollow.mCurPager == 1) {
                    list.clear();
                }

                if (data != null) {
                    list.addAll(data.list);
                    if (list.size() == 0){
                        showEmpty();
                    }
                    adapter.notifyDataSetChanged();
                    listFollow.refreshComplete();
                    listFollow.loadMoreComplete();
                    // Paging stops once the reported total_page is not above the current page;
                    // with total_page 3, page 3 calls loadMoreEnd while page 2 does not.
                    if (data.total_page <= listFollow.mCurPager)
                        listFollow.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog and the refresh indicator are dismissed and the list keeps
                // its current rows.
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                ToastUtils.show(message);
            }
        });
    }
}
