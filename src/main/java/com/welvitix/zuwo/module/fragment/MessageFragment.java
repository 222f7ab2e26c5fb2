/*
 * Builds a three-tab screen from two parts: a ViewPager whose pages are TaskFragment instances,
 * each told its tab index, and a MagicIndicator tab strip whose titles and underline follow the
 * pager through ViewPagerHelper. onCreateView builds both from the same tab array, so the number
 * of pages and the number of titles always match. ButterKnife then binds two image buttons. A
 * click on either goes to onViewClicked, and a long press on the publish button opens the same
 * publish screen as its click. onDestroyView releases those bindings.
 */
package com.welvitix.zuwo.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.activity.FindAddWeiboActivity;
import com.welvitix.zuwo.module.activity.JiNengActivity;
import com.welvitix.zuwo.widget.FindTextSizeChangTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MessageFragment extends Fragment {

    Unbinder unbinder;
    MagicIndicator tabLayoutTask;
    ViewPager viewPager;

    /**
     * Tab titles in one place: both adapters return its length as their count and index it by
     * position, so adding a title adds both a page and a tab.
     */
    String[] tab = new String[]{"热门", "最新", "附近"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_message, null);
        tabLayoutTask = view.findViewById(R.id.tab_task);
        viewPager = view.findViewById(R.id.vp_task);


        // With three pages, a limit of 4 keeps every page attached once it is created, so
        // switching tabs does not rebuild a TaskFragment's views.
        viewPager.setOffscreenPageLimit(4);
        // FragmentPagerAdapter calls getItem only when the child fragment manager holds no
        // fragment for that position yet; the arguments bundle is how each page learns its index.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TaskFragment fragment = new TaskFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putBoolean("isHot",true);
                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getCount() {
                return tab.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tab[position];
            }
        });


        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of making it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                FindTextSizeChangTitleView titleView = new FindTextSizeChangTitleView(context);
                titleView.setTextSize(17);
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.black));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                titleView.setText(tab[index]);
                // Tapping a title moves the pager; the other direction, from pager to strip, comes
                // from ViewPagerHelper.bind below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
                return indicator;
            }
        });
        tabLayoutTask.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours track swipes.
        ViewPagerHelper.bind(tabLayoutTask, viewPager);


        // Must run before txtFindPublish is used, because this binding is what assigns that field
        // and sets its click handler.
        unbinder = ButterKnife.bind(this, view);
        txtFindPublish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), FindAddWeiboActivity.class));

                return true;
            }
        });
        // Starts on the second tab rather than the first.
        viewPager.setCurrentItem(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * One handler for both bound buttons, reached through the debounced listeners in the binding
     * class; the view id picks which screen opens.
     */
    @OnClick({R.id.txt_find_publish, R.id.iv_jineng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jineng:
                getActivity().startActivity(new Intent(getActivity(), JiNengActivity.class));
                break;
            case R.id.txt_find_publish:
                openPublish();

                break;
        }
    }


    public void openPublish() {

        startActivity(new Intent(getActivity(), FindAddWeiboActivity.class));
    }


    @BindView(R.id.txt_find_publish)
    ImageView txtFindPublish;
    @BindView(R.id.iv_jineng)
    ImageView ivJineng;
}
