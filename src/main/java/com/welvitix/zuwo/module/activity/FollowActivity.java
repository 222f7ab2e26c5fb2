/*
 * Shows a paged list of users fetched from one of two endpoints, chosen once in onCreate from the
 * followme extra. onFollowing requests the page held in listFollow.mCurPager and serves the first
 * load, pull-to-refresh and load-more alike. Its response handler shares the list field with the
 * adapter, clearing it on page 1 and appending otherwise. Row clicks read the same list, so
 * positions match rows because every change goes through that list followed by
 * notifyDataSetChanged.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.model.UserListModel;
import com.welvitix.zuwo.module.adapter.UserBlackAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The users I follow, or with the boolean extra "followme" my fans; a row opens that user's
 * homepage. BlackPersonActivity and BaomingListActivity have the same form.
 */
public class FollowActivity extends BaseActivity {

    PulltoRefreshRecyclerView listFollow;
    UserBlackAdapter adapter;
    boolean isFollowMe;
    /**
     * This is the adapter's backing list, handed over by reference, and both the response handler
     * and the click handler work on this same instance.
     */
    List<BaomingListModel.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_person);
        listFollow = findViewById(R.id.list_follow);
        // A missing extra counts as false, so the screen then shows the followed users.
        isFollowMe = getIntent().getBooleanExtra("followme", false);
        ((TextView) findViewById(R.id.txt_title)).setText(isFollowMe ? "我的粉丝" : "我的关注");
        adapter = new UserBlackAdapter(this, R.layout.item_follow, list);
        listFollow.setAdapter(adapter);
        onFollowing();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The numeric id goes out as a string under "userid", the key PersonHomeActivity
                // passes on to its fragment.
                bundle.putString("userid", list.get(position).user.getApp_user_id() + "");
                goActivity(bundle, PersonHomeActivity.class);
            }
        });

        listFollow.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                onFollowing();
            }

            @Override
            public void onRefresh() {
                onFollowing();
            }
        });
        getLoadDialogAndShow();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_follow);
    }

    private void onFollowing() {
        // The page is read at call time, so the request sends whatever page number the
        // pull-to-refresh view holds when this runs.
        int page = listFollow.mCurPager;
        HttpUtils.getInstance().toSubscribe(isFollowMe ? Api.getInstance().getFollowingMeList(page) : Api.getInstance().getFollowinglist(page),
                new SimpleSubscriber<HttpResult<UserListModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserListModel> result) {
                        UserListModel data = result.getData();
                        showContent();
                        getLoadDialogAndDismiss();
                        listFollow.refreshComplete();
                        listFollow.loadMoreComplete();
                        // Page 1 means a first load or a refresh, so old rows are dropped before
                        // the new ones are added.
                        if (listFollow.mCurPager == 1) {
                            list.clear();
                        }
                        if (data != null) {
                            list.addAll(data.list);
                            // showContent ran above, and this switches to the empty state only
                            // when no rows remain after the append.
                            if (list.size() == 0) {
                                showEmpty();
                            }
                            adapter.notifyDataSetChanged();
                            // With total_page 3, the reply for page 3 or later turns load-more
                            // off, while for pages 1 and 2 it stays on.
                            if (data.total_page <= listFollow.mCurPager) {
                                listFollow.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error only the dialog is dismissed, and the list keeps whatever rows
                        // it had.
                        getLoadDialogAndDismiss();
                    }
                });
    }
}
