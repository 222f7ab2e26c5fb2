/*
 * Lists users in a paged pull-to-refresh list and opens a user's profile when an entry is tapped.
 * ButterKnife binds listFriend in onCreateView and clears it in onDestroyView, which is why the
 * reply callbacks test it for null. Pull-to-refresh resets to page 1 before calling requestData,
 * while pull-up loads whatever page listFriend.mCurPager holds. A reply for page 1 replaces the
 * list, others append to it, and a null next link ends load-more.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.adapter.JinengAdapter;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhiYeFragment extends Fragment {

    Unbinder unbinder;
    List<UserModel> list = new ArrayList<>();


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    JinengAdapter homeAdapter;
    int mCurPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ji_neng, null);
        // Binding must come before any use of listFriend; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        homeAdapter = new JinengAdapter(getActivity(), R.layout.item_jineng, list);
        listFriend.setAdapter(homeAdapter);
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                // The profile screen gets the tapped user's id as the "userid" string extra.
                extras.putString("userid", list.get(position).id);
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        // The adapter shows this view while list is empty.
        homeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout._loading_layout_empty, null));
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 so that the reply clears the list first.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
        requestData();
        return view;
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTaskUserList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
                    @Override
                    protected void _onError(String message) {
                        // The view may already be unbound when the error arrives; the toast is
                        // shown either way.
                        if (listFriend != null) {
                            listFriend.refreshComplete();
                        }
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void _onNext(HttpResult<UserCoustomModel> result) {
                        // onDestroyView unbinds listFriend: a reply after it has no list to fill.
                        if (listFriend == null) {
                            return;
                        }
                        UserCoustomModel data = result.getData();
                        if (data != null) {
                            // Page 1 replaces the list; any other page appends to it.
                            if (listFriend.mCurPager == 1)
                                list.clear();
                            list.addAll(data.results);
                            homeAdapter.notifyDataSetChanged();
                            listFriend.refreshComplete();
                            listFriend.loadMoreComplete();
                            // Load-more ends when the server sends no next link, and it is ended
                            // on the adapter rather than on listFriend.
                            if (data.next == null) {
                                homeAdapter.loadMoreEnd();
                            }
                        }

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listFriend and removes its click listener, so replies arriving later must not
        // touch the view.
        unbinder.unbind();
    }

    @OnClick(R.id.list_friend)
    public void onViewClicked() {
    }
}
