/*
 * Shows one paged feed of found journeys in a pull-to-refresh list, with the feed type and an
 * optional header picked from the "position" and "isNeedHeader" arguments read in onCreateView.
 * request() loads pages into modelList, which the FindAdapter displays. When a header is present,
 * its own request fills it: requestDataD fills userListModel for the pinned-user strip, and
 * requestDataAD fills the ad banner. EventBus events keep the feed current: an EventFindRefresh
 * reloads from page one, and a DianZhanModel copies like and comment counts into matching items.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.activity.ZhidingActivity;
import com.welvitix.zuwo.module.adapter.FindAdapter;
import com.welvitix.zuwo.module.adapter.UserZhidingAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.module.base.BaseWebViewActivity;
import com.welvitix.zuwo.module.model.DianZhanModel;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.GlideImageLoader;
import com.welvitix.zuwo.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线路列表
 */
public class TaskFragment extends BaseFragment {

    /**
     * Its mCurPager is the page number sent with each feed request and compared on each reply, so
     * the paging state lives on this view, not in the fragment.
     */
    PulltoRefreshRecyclerView listHome;
    FindAdapter homeAdapter;
    /**
     * Backing list shared with homeAdapter: replies append to it or, at page 1, replace it, and
     * item clicks index into it.
     */
    List<FindModel> modelList = new ArrayList<FindModel>();
    /**
     * Backing list of the pinned-user strip, shown through zhidingAdapter; it is filled only when
     * the position 0 header exists.
     */
    List<UserMode> userListModel=new ArrayList<>();
    boolean isHot;
    /**
     * Chooses both the header and the feed type in request().
     */
    int position;
    /**
     * Read from the arguments with a default of true; it is also passed to the adapter and to
     * FindDetailActivity as "isGoHome".
     */
    boolean isNeedHeader;
    /**
     * Set only for position 1. requestDataAD configures it in its reply, so that request is made
     * only after this is bound.
     */
    Banner bannerAd;
    /**
     * Stays null unless the pinned-user header was built, which is what the refresh event handler
     * tests.
     */
    UserZhidingAdapter zhidingAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // Paired with the unregister in onDestroyView. Both event handlers below touch listHome and
        // homeAdapter, so they must exist before events arrive.
        EventBus.getDefault().register(this);
        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        Bundle arguments = getArguments();
        // Requires an arguments Bundle; a missing "position" means 0 and a missing "isNeedHeader"
        // means true.
        position = arguments.getInt("position", 0);
        isNeedHeader = arguments.getBoolean("isNeedHeader", true);
        homeAdapter.setNeedGoHome(isNeedHeader);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // Opens the detail screen with the clicked item's journey_id, and carries
                // isNeedHeader through as "isGoHome".
                intent.putExtra("find", modelList.get(position).journey_id);
                intent.putExtra("isGoHome",isNeedHeader);
                startActivity(intent);
            }
        });
        listHome.setAdapter(homeAdapter);
        // Position 0 with isNeedHeader gets the pinned-user strip, and position 1 gets the ad
        // banner whatever isNeedHeader is. Anything else gets no header, so position 2, for
        // example, shows a bare list.
        if (position == 0&&isNeedHeader) {
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_home_xiangqing, null);
            RecyclerView listZD=headView.findViewById(R.id.list_guanzhu);
            TextView txtZhiding=headView.findViewById(R.id.txt_zhiding);
            txtZhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(),ZhidingActivity.class));
                }
            });
            // The pinned users scroll sideways in a horizontal strip inside the header.
            listZD.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            zhidingAdapter=new UserZhidingAdapter(getActivity(),R.layout.item_zhiding,userListModel);
            zhidingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                    intent.putExtra("userid", "" + userListModel.get(position).getApp_user_id());
                    startActivity(intent);
                }
            });
            listZD.setAdapter(zhidingAdapter);
            // Loading starts before the header is attached; the reply fills userListModel and
            // notifies zhidingAdapter, which is already set by this point.
            requestDataD();
            homeAdapter.addHeaderView(headView);
        } else if (position == 1) {
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_home_ad, null);
            // bannerAd is assigned before requestDataAD so that the reply callback has a banner to
            // configure.
            bannerAd = headView.findViewById(R.id.banner);
            requestDataAD();
            homeAdapter.addHeaderView(headView);
        }
        if (arguments != null) {
            isHot = arguments.getBoolean("isHot", false);
        }
        // Both pull gestures call request(), which fetches whatever page listHome.mCurPager holds
        // at that moment.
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
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh eventFindRefresh) {
        if (eventFindRefresh.isRefresh) {
            // Resetting to page 1 makes the reply clear modelList instead of appending, so the
            // feed is rebuilt from the start.
            listHome.mCurPager = 1;
            request();
            // only fragments that show the pinned-user header have an adapter to refresh
            if (zhidingAdapter != null) {
                requestDataD();
            }
        }
    }

    /**
     * Each ad's image becomes one banner slide in the same order as data.list, so a slide index
     * maps straight back to its UserMode on click. Errors are ignored and the banner stays empty.
     */
    public void requestDataAD() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindAd(),
                new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(HttpResult<UserCoustomModel> userModelHttpResult) {
                        final UserCoustomModel data = userModelHttpResult.getData();
                        if (data == null || data.list == null)
                            return;
                        final List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.list.size(); i++) {
                            list.add(data.list.get(i).image);
                        }
                        // The loader, click listener and images are all set before start(), which
                        // begins showing the slides.
                        bannerAd.setImageLoader(new GlideImageLoader());
                        bannerAd.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                final UserMode userMode = data.list.get(position);
                                // Clicks route by the ad's type: "journey" opens a journey detail
                                // with target as its id, "uri" opens a web view with the title and
                                // target, and "user" opens a profile with target as the user id.
                                // Any other type does nothing.
                                if ("journey".equals(userMode.type)) {
                                    Intent intent = new Intent(getContext(), FindDetailActivity.class);
                                    intent.putExtra("find", userMode.target);
                                    startActivity(intent);
                                } else if ("uri".equals(userMode.type)) {
                                    Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                                    intent.putExtra("title", userMode.title);
                                    intent.putExtra("desc", userMode.target);
                                    startActivity(intent);
                                } else if ("user".equals(userMode.type)) {
                                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                                    intent.putExtra("userid", userMode.target);
                                    startActivity(intent);
                                }
                            }
                        });
                        bannerAd.setImages(list).start();
                    }
                });
    }

    /**
     * Old entries are cleared only once a reply with data arrives, so a failed request leaves the
     * previous strip visible, while a reply whose list is null empties it.
     */
    public void requestDataD() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserZhiDingList(1),
                new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(HttpResult<UserCoustomModel> userModelHttpResult) {
                        UserCoustomModel data = userModelHttpResult.getData();
                        if (data != null) {
                            List<UserMode> list = data.list;
                            userListModel.clear();
                            if (list != null) {
                                userListModel.addAll(list);
                            }
                            zhidingAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(DianZhanModel dianZhanModel) {
        // Every item whose id matches find_id is updated, not just the first, and the adapter is
        // redrawn even when none matched.
        for (int i = 0; i < modelList.size(); i++) {
            FindModel findModel = modelList.get(i);
            if (findModel.id.equals(dianZhanModel.find_id)) {
                findModel.is_like = dianZhanModel.is_like;
                findModel.comment_total = dianZhanModel.comments;
                findModel.like_total = dianZhanModel.likes;
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Feed type by position: 0 gives "hot" with the header or "preview" without it, 1 gives
     * "latest", and any other value gives "nearby".
     */
    private void request() {
        String type = "latest";
        if (position == 0) {
            if (isNeedHeader)
                type = "hot";
            else
                type = "preview";
        } else if (position == 1)
            type = "latest";
        else
            type = "nearby";
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindList(type, listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {
                    @Override
                    protected void _onError(String message) {
                        // On failure the loading dialog and refresh spinner are stopped so the
                        // list does not stay busy, and then the server message is shown.
                        getLoadDialogAndDismiss();
                        listHome.refreshComplete();
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void _onNext(HttpResult<FindListModel> findModelHttpResult) {
                        getLoadDialogAndDismiss();
                        listHome.refreshComplete();
                        FindListModel datas = findModelHttpResult.getData();
                        if (datas != null) {
                            List<FindModel> list = datas.list;
                            if (list != null) {
                                // Page 1 replaces the list; later pages append to it.
                                if (listHome.mCurPager == 1)
                                    modelList.clear();
                                listHome.loadMoreComplete();
                                modelList.addAll(list);
                                homeAdapter.notifyDataSetChanged();
                            }
                            // Paging stops once the current page reaches the reported page count.
                            // For example, total_page 3 with mCurPager 3 calls loadMoreEnd, while
                            // page 2 of 3 leaves load-more on. This check runs even when list is
                            // null.
                            if (datas.total_page <= listHome.mCurPager)
                                listHome.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * 最新
     */
    private void requestNew() {
        // Pages getNewFindList instead of a typed feed. The end of paging is judged from a null
        // next link or an empty or missing page rather than from total_page, and errors are
        // ignored.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNewFindList(listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(HttpResult<FindListModel> findModelHttpResult) {
                        listHome.refreshComplete();
                        FindListModel datas = findModelHttpResult.getData();
                        if (datas != null) {
                            List<FindModel> list = datas.list;
                            if (list != null) {
                                if (listHome.mCurPager == 1)
                                    modelList.clear();
                                listHome.loadMoreComplete();
                                modelList.addAll(list);
                                homeAdapter.notifyDataSetChanged();
                            }
                            if (datas.next == null || list == null || list.size() == 0)
                                listHome.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep calling the handlers, which touch listHome, after the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
