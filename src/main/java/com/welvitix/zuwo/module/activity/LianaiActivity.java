/*
 * Lists users in a pull-to-refresh list paged by the list view's mCurPager, and opens a user's
 * home screen when a row is tapped. requestData fetches the page in the counter, clears the shared
 * list when that page is 1 and otherwise appends, then notifies the adapter. onCreate shows the
 * loading dialog and loads the first page. Pull-to-refresh sets the counter to 1 before reloading,
 * while load-more calls requestData with the counter as the list view holds it.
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
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.adapter.UserLianaiAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LianaiActivity extends BaseActivity{

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    UserLianaiAdapter homeAdapter;

    /**
     * Shared with the adapter and changed in place, so item clicks and the adapter see the same
     * rows.
     */
    List<UserModel> list = new ArrayList<>();
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianai);
        ButterKnife.bind(this);
        homeAdapter=new UserLianaiAdapter(this, R.layout.item_linai,list);
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes the tapped user's id to PersonHomeActivity under the key "userid".
                Bundle args=new Bundle();

                UserModel userModel=list.get(position);
                args.putString("userid",userModel.id);
                goActivity(args,PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
               requestData();
            }

            @Override
            public void onRefresh() {
             // Setting page 1 makes requestData replace the rows instead of appending the first
             // page again.
             listFriend.mCurPager=1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData(){
        // For example, a refresh sets the counter to 1 and 10 users arrive, so the list holds 10.
        // A null next link then calls loadMoreEnd to stop further loading, and a null data body
        // leaves the list untouched.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNearyUserList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserCoustomModel> result) {
                       getLoadDialogAndDismiss();
                       showContent();
                       UserCoustomModel listData=result.getData();
                       if(listData!=null){
                           List<UserModel> results = listData.results;
                           if(listFriend.mCurPager==1){
                               list.clear();
                               listFriend.refreshComplete();
                           }
                           list.addAll(results);
                           homeAdapter.notifyDataSetChanged();
                           listFriend.loadMoreComplete();
                           if(list.size()==0) {
                               showEmpty();
                           }
                           if(listData.next==null){
                               homeAdapter.loadMoreEnd();
                           }

                       }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        // Unlike the success path, which closes the refresh indicator only on page
                        // 1, an error closes it for any page, so a failed pull does not keep
                        // spinning.
                        listFriend.refreshComplete();
                        ToastUtils.show(message);
                    }


                });
    }
}
