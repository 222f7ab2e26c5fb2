/*
 * Shows the topic list in a pull-to-refresh list backed by modelList and a FindTopicAdapter.
 * request() fetches the whole list in one call with no page argument, so every reply with data
 * also ends load-more. Pull-to-refresh, pull-up and an EventFindRefresh all call it. The fragment
 * stays on the EventBus from onCreateView until onDestroyView.
 */
package com.welvitix.zuwo.module.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.module.activity.FindTopicActivity;
import com.welvitix.zuwo.module.adapter.FindTopicAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.TopicListModel;
import com.welvitix.zuwo.module.model.TopicModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    FindTopicAdapter homeAdapter;
    /**
     * Shared with homeAdapter: request() clears and refills it when the pager is at page 1 and
     * appends to it otherwise.
     */
    List<TopicModel> modelList = new ArrayList<TopicModel>();
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        EventBus.getDefault().register(this);

        homeAdapter = new FindTopicAdapter(getActivity(), R.layout.item_find_topic, modelList);
        Bundle arguments = getArguments();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole TopicModel goes to FindTopicActivity as the "model" extra, so it has
                // to be a type an Intent can carry.
                Intent intent = new Intent(getActivity(), FindTopicActivity.class);
                intent.putExtra("model", modelList.get(position));
                // Scene transitions exist from API 21. There, the clicked item view is shared
                // under the transition name "iv", which the started screen must use to match it;
                // older devices get a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options =
                            ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "iv");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        listHome.setAdapter(homeAdapter);
        if (arguments != null) {
            isHot = arguments.getBoolean("isHot", false);
        }
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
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
        // The topic request takes no page, so load-more is switched off from the start.
        listHome.loadMoreEnd();
        return view;
    }

    /**
     * Deletes a topic by id and shows a toast on success. Failures are silent, and the shown list
     * is not changed either way.
     */
    private void onDeleteTOpic(String find_id){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFindTopic(find_id),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show("删除成功");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh eventFindRefresh) {
        if (eventFindRefresh.isRefresh) {
            // Page 1 makes the reply replace modelList rather than append to it.
            listHome.mCurPager = 1;
            request();
        }
    }

    private void request() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicList(),
                new SimpleSubscriber<HttpResult<TopicListModel>>() {
                    @Override
                    protected void _onError(String message) {
                        // On failure the dialog and refresh spinner are stopped, and then the
                        // server message is shown.
                        getLoadDialogAndDismiss();
                        listHome.refreshComplete();
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void _onNext(HttpResult<TopicListModel> result) {
                        getLoadDialogAndDismiss();
                        TopicListModel datas = result.getData();
                        if (datas != null) {
                            List<TopicModel> results = datas.results;
                            if (results != null) {
                                // Every reply carries the full list, but it replaces the old one
                                // only at page 1; at any other pager value it is appended.
                                if (listHome.mCurPager == 1) {
                                    modelList.clear();
                                }
                                modelList.addAll(results);
                                homeAdapter.notifyDataSetChanged();
                                listHome.refreshComplete();
                                listHome.loadMoreComplete();
                            }
                            // This runs for any reply with data, even when results is null.
                            listHome.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
