/*
 * Builds the home screen from a pull-to-refresh list. The list's adapter starts empty, carries a
 * header made of an image banner and two small lists, and opens TaskDetailActivity when an item is
 * tapped. All setup happens inside onCreateView. A pull-to-refresh only ends its indicator, and
 * loadMoreEnd is called once right after setup.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.activity.TaskDetailActivity;
import com.welvitix.zuwo.module.adapter.HomeAdapter;
import com.welvitix.zuwo.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    HomeAdapter homeAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index,null);

        listHome=view.findViewById(R.id.list_home);
        List<FindModel>list=new ArrayList<>();
        // The adapter starts with an empty list, so only the header row shows until items are
        // added to that list.
        homeAdapter=new HomeAdapter(getActivity(),R.layout.item_task, list);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is not passed on, so every item opens the same detail
                // screen.
                Intent intent=new Intent(getActivity(),TaskDetailActivity.class);
                getActivity().startActivity(intent);
            }
        });

        View topView= LayoutInflater.from(getContext()).inflate(R.layout.header_home, null);
        RecyclerView listTaskType=topView.findViewById(R.id.list_task_type);
        Banner banner=topView.findViewById(R.id.viewpager_ad);
        // The banner's height is set to 9/16 of the window width that DensityUtils reports. For
        // example, a width of 1080 gives 1080*9/16 = 607, because integer division drops the .5.
        banner.getLayoutParams().height=DensityUtils.getWindowWidth(getActivity())*9/16;
        List<String> bannerImages= new ArrayList<>();
        bannerImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");
        bannerImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");
        bannerImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");
        // start is called last in the chain, so the three images and the Glide loader are already
        // set when the banner begins showing them.
        banner.setImages(bannerImages).setImageLoader(new GlideImageLoader())
                .start();
        RecyclerView listTaskAD=topView.findViewById(R.id.list_task_ad);
        listTaskAD.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Task types show in a four-column grid, so the four header entries fill exactly one row.
        // The ad list instead scrolls horizontally.
        listTaskType.setLayoutManager(new GridLayoutManager(getContext(),4));
        List<String>headerItems=new ArrayList<>();
        headerItems.add("1");
        headerItems.add("1");
        headerItems.add("1");
        headerItems.add("1");

        // Both header lists share the same headerItems instance, so any change to it affects both.
        listTaskType.setAdapter(new HomeTaskTypeAdapter(R.layout.item_home_type,headerItems));
        listTaskAD.setAdapter(new HomeTaskTypeAdapter(R.layout.item_home_ad,headerItems));
        // The header is attached to homeAdapter, so it scrolls with listHome as the list's first
        // row.
        homeAdapter.addHeaderView(topView);
        listHome.setAdapter(homeAdapter);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Refresh ends at once because no data is reloaded here.
                listHome.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        listHome.loadMoreEnd();

        return  view;
    }
}
