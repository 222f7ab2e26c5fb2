/*
 * Shows users from getUserSelect in a three-column grid, paged by the pull-to-refresh view's
 * mCurPager, with refresh and load-more both calling the same request. Page 1 replaces the list,
 * later pages append, and an empty page ends load-more. A tap passes the user's app_user_id as the
 * "userid" string to PersonHomeActivity.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.adapter.HomeXiangqingAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: people to travel and chat with, with their online state; a tap opens their
 * homepage.
 */
public class ChatFragment extends BaseFragment {

    PulltoRefreshRecyclerView listUser;
    HomeXiangqingAdapter adapter;
    /**
     * Backs the adapter directly, so the positions in the click listener index this list.
     */
    List<UserMode> userList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params written on the root of fragment_chat are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_chat, null);
        listUser = view.findViewById(R.id.list_user);
        listUser.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new HomeXiangqingAdapter(getActivity(), R.layout.item_zhiding, userList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                // Concatenating with "" turns the id into a String extra, e.g. 42 becomes "42";
                // WhoSeeMeActivity also sends this key as a string.
                intent.putExtra("userid", "" + userList.get(position).getApp_user_id());
                startActivity(intent);
            }
        });
        listUser.setAdapter(adapter);
        listUser.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                request();
            }

            @Override
            public void onRefresh() {
                request();
            }
        });
        request();
        return view;
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number sent is whatever listUser.mCurPager holds when the call is made.
        map.put("page", listUser.mCurPager);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserSelect(map), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                // Refresh is ended before the null check, so the indicator stops even when data is
                // missing.
                listUser.refreshComplete();
                UserCoustomModel data = result.getData();
                if (data == null) {
                    return;
                }
                // Page 1 clears the old rows first, so a refresh does not append duplicates.
                if (listUser.mCurPager == 1) {
                    userList.clear();
                }
                // An empty or null list ends load-more. A non-empty one only completes the current
                // load, so more pages can still be asked for.
                if (data.list == null || data.list.isEmpty()) {
                    listUser.loadMoreEnd();
                } else {
                    userList.addAll(data.list);
                    listUser.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                // On error only the refresh indicator is reset.
                listUser.refreshComplete();
            }
        });
    }
}
