/*
 * Shows the posts of one topic. The TopicModel passed in the intent under "model" supplies the
 * header text and the id for paged requests, and the FindModel results fill modelList behind a
 * FindAdapter. Page 1 replaces the list and later pages append; the same requestNew serves the
 * first load, load-more and EventBus refresh events. Tapping a post opens FindDetailActivity, and
 * the collapsing app bar shows the toolbar title only when fully collapsed. Pictures picked
 * through the inherited selector are handed to FindAddWeiboActivity with the topic tag.
 */
package com.welvitix.zuwo.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.CollapsingToolbarLayoutState;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.module.adapter.FindAdapter;
import com.welvitix.zuwo.module.base.BasePictureActivity;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.module.model.TopicModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindTopicActivity extends BasePictureActivity {

    @BindView(R.id.find_disc_img)
    ImageView findDiscImg;
    @BindView(R.id.txt_desc_title)
    TextView txtDescTitle;
    @BindView(R.id.txt_desc_desc)
    TextView txtDescDesc;
    @BindView(R.id.find_desc_detail)
    TextView findDescDetail;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.list_find)
    PulltoRefreshRecyclerView listHome;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.find_add)
    TextView findAdd;
    @BindView(R.id.find_chat)
    Button findChat;

    /**
     * Read from the intent in onCreate; requestNew, onViewClicked and onActivityResult all read
     * its id or name.
     */
    TopicModel model;

    FindAdapter homeAdapter;

    /**
     * Shared with homeAdapter, which renders this same list, so changes here show only after
     * notifyDataSetChanged.
     */
    List<FindModel> modelList = new ArrayList<>();

    /**
     * Null until the first offset callback, so the first call always sets a state; comparing
     * against it keeps the title visibility from being reset on every scroll step.
     */
    CollapsingToolbarLayoutState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_topic);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        homeAdapter = new FindAdapter(this, R.layout.item_find, modelList);
        model = (TopicModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            // Wraps the topic name in hash signs, e.g. a name of travel shows as #travel#; the
            // same form goes out as the "topic" extra in onActivityResult.
            txtDescTitle.setText("#" + model.name + "#");
            txtDescDesc.setText(model.desc);
        }
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FindTopicActivity.this, FindDetailActivity.class);
                // position indexes modelList directly, which holds because the adapter was built
                // on this list. FindDetailActivity reads the journey id under "find".
                intent.putExtra("find", modelList.get(position).journey_id);
                startActivity(intent);
            }
        });
        // Shown by the adapter while modelList is empty, including before the first page arrives.
        homeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout._loading_layout_empty, null));
        listHome.setAdapter(homeAdapter);
        // Pull-down refresh is turned off; page-1 reloads come from eventRefresh.
        listHome.setEnableRefresh(false);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Uses mCurPager as the widget holds it; this class never advances it and only
                // resets it to 1.
                requestNew();
            }

            @Override
            public void onRefresh() {
                listHome.mCurPager = 1;
                requestNew();
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and minus the total scroll range when fully
                // collapsed; with a range of 300, offsets -1 to -299 count as intermediate.
                if (verticalOffset == 0) {
                    //初始为展开状态
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        toolbarTitle.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        //设置为折叠状态
                        toolbarTitle.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    // The intermediate state leaves toolbarTitle as it was, so the title keeps
                    // whatever the last end state set.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        // Registered before the first request so a refresh event posted later is not missed;
        // onDestroy must unregister to release the activity.
        EventBus.getDefault().register(this);
        requestNew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh refresh) {
        if (refresh.isRefresh) {
            listHome.mCurPager = 1;
            requestNew();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches page mCurPager for this topic. Page 1 replaces modelList and any other page appends:
     * a first page of 10 items gives 10 rows, then page 2 with 10 more gives 20.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicFindList(model.id, listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {
                    @Override
                    protected void _onNext(HttpResult<FindListModel> result) {
                        getLoadDialogAndDismiss();
                        FindListModel listModel = result.getData();
                        if (listModel != null) {
                            List<FindModel> list = listModel.list;
                            // A null list leaves modelList and the loading indicators as they
                            // were; only a present list triggers refreshComplete and
                            // loadMoreComplete.
                            if (list != null) {
                                if (listHome.mCurPager == 1) {
                                    modelList.clear();
                                }
                                modelList.addAll(list);
                                homeAdapter.notifyDataSetChanged();
                                listHome.refreshComplete();
                                listHome.loadMoreComplete();
                            }
                            // A null next value marks the last page, so load-more is switched off
                            // even when this page had items.
                            if (listModel.next == null) {
                                listHome.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors only show the message as a toast.
                        ToastUtils.show(message);
                    }
                });
    }


    @OnClick(R.id.find_chat)
    public void onViewClicked() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getGroup(model.id), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Has the View parameter of a click handler; starts the inherited multi-picture selection,
     * whose result returns through onActivityResult.
     */
    public void onFind(View view) {
        selectMultPic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picture chooser is handled; cancelled or other results
        // fall through without opening FindAddWeiboActivity.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageModel> list = new ArrayList<>();
            if (localMedias != null && localMedias.size() > 0) {
                for (int i = 0; i < localMedias.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    // Each picked item contributes its compressed path and its width and height;
                    // three picks give a list of three ImageModel entries.
                    imageModel.imgPath = localMedias.get(i).getCompressPath();
                    imageModel.w = localMedias.get(i).getWidth();
                    imageModel.h = localMedias.get(i).getHeight();
                    list.add(imageModel);
                }
            }
            // Opens FindAddWeiboActivity even when nothing came back, in which case "list" is an
            // empty ArrayList.
            Intent target = new Intent(FindTopicActivity.this, FindAddWeiboActivity.class);
            target.putExtra("list", list);
            target.putExtra("topic", "#" + model.name + "#");
            LogUtils.d("list :" + list.toString());
            startActivity(target);
        }
    }

}
