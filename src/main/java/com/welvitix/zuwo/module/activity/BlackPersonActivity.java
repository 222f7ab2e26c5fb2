/*
 * Shows a paged list of users fetched from getBlackPerson in a pull-to-refresh list, and opens
 * PersonHomeActivity for a tapped row. onCreate binds the views, attaches the adapter to the
 * shared list, and fires the first request while the loading dialog shows. Refresh and load-more
 * both go back through requestBlackPersonList, which reads the page number from
 * listFollow.mCurPager. Its callback either replaces the list (page 1) or appends to it, then
 * tells the list view whether more pages remain.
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
import com.welvitix.zuwo.module.adapter.UserBlackAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackPersonActivity extends BaseActivity {

    @BindView(R.id.list_follow)
    PulltoRefreshRecyclerView listFollow;
    boolean isFollowAll;
    UserBlackAdapter adapter;
    boolean isFollowMe;
    /**
     * Backing list handed to the adapter; it is cleared and filled in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    List<BaomingListModel.ListBean> list = new ArrayList<>();
    @BindView(R.id.txt_title)
    TextView txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_black_person);
        ButterKnife.bind(this);
        adapter = new UserBlackAdapter(this, R.layout.item_follow, list);
        listFollow.setAdapter(adapter);
        requestBlackPersonList();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes this same list, so the tapped row's user id is sent as a string
                // under the key "userid".
                bundle.putString("userid", list.get(position).user.getApp_user_id() + "");
                goActivity(bundle, PersonHomeActivity.class);
            }
        });

        listFollow.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestBlackPersonList();
            }

            @Override
            public void onRefresh() {
                // Setting page 1 before the request makes the response clear the old rows instead
                // of appending to them.
                listFollow.mCurPager = 1;
                requestBlackPersonList();
            }
        });
        // The dialog is opened after the request is queued; both _onNext and _onError dismiss it.
        getLoadDialogAndShow();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_follow);
    }

    private void requestBlackPersonList() {
        // The first argument is always 1; the page comes from the list view's current page
        // counter.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getBlackPerson(1, listFollow.mCurPager), new SimpleSubscriber<HttpResult<BaomingListModel>>() {
            @Override
            protected void _onNext(HttpResult<BaomingListModel> baomingListModelHttpResult) {
                BaomingListModel data = baomingListModelHttpResult.getData();
                showContent();
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                listFollow.loadMoreComplete();
                // Only a page-1 response replaces the list; later pages are added after the rows
                // already shown.
                if (listFollow.mCurPager == 1) {
                    list.clear();
                }
                if (data != null) {
                    list.addAll(data.list);
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    adapter.notifyDataSetChanged();
                    listFollow.refreshComplete();
                    listFollow.loadMoreComplete();
                    // With total_page 3 and mCurPager 3, loadMoreEnd stops further load-more
                    // calls; at mCurPager 2 loading stays open.
                    if (data.total_page <= listFollow.mCurPager) {
                        listFollow.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the rows stay as they were and the server message is shown as a
                // toast.
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                ToastUtils.show(message);
            }
        });
    }
}
