/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, with a "current/total"
 * counter, and lets the user act on the image on screen. When the "oneself" extra is true, one
 * button sends the current URL to the server as the new avatar. Another button removes the current
 * URL from the shared list and uploads the remaining list as JSON. The adapter reads the same
 * imageUrls list object that the remove action changes, which is why its pages are rebuilt after
 * each change.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.txt_setting_avator)
    TextView txt_setting_avator;
    @BindView(R.id.txt_page_position)
    TextView txtPagePosition;
    @BindView(R.id.base_viewpager)
    ViewPager viewPager;
    /**
     * Taken as-is from the "url" extra and changed in place by onViewClicked; null when the extra
     * is missing, in which case the pager shows no pages.
     */
    List<String> imageUrls;
    int position;
    SamplePagerAdapter pagerAdapter;
    @BindView(R.id.txt_download)
    TextView txtDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);//修改状态为颜色
        imageUrls = (List<String>) getIntent().getSerializableExtra("url");
        position = getIntent().getIntExtra("position", 0);
        boolean oneself = getIntent().getBooleanExtra("oneself", false);
        // The avatar button is visible only when the caller passes oneself as true; it is hidden
        // by default.
        txt_setting_avator.setVisibility(oneself ? View.VISIBLE : View.GONE);
        pagerAdapter = new SamplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (imageUrls != null) {
            txtPagePosition.setText(1 + "/" + imageUrls.size());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imageUrls != null) {
                    // ViewPager positions are zero-based, so the second page shows "2/N".
                    txtPagePosition.setText(position + 1 + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(position);
        txt_setting_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新头像
                Map<String, Object> map = new HashMap<>();
                // Uses the page currently on screen, not the position that was passed in the
                // intent.
                map.put("avatar_url", imageUrls.get(viewPager.getCurrentItem()));
                onUpdateInfo(false, map);
            }
        });
    }

    /**
     * Posts a profile update with the given fields. islist suppresses the success toast for
     * image-list updates, while errors always show a toast with the server message.
     */
    private void onUpdateInfo(final boolean islist, Map<String, Object> map) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(map), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                if (!islist) {
                    ToastUtils.show("设置成功");
                }
            }
        });
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (imageUrls != null) {
                return imageUrls.size();
            }
            return 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Each page is a new PhotoView that loads its URL; tapping the photo closes the
            // screen.
            final String imageUrl = imageUrls.get(position);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    finish();
                }
            });
            LogUtils.d("i:" + position);
            container.addView(photoView);
            ImageUtils.loadImage(ImageActivity.this, imageUrl, photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a removed URL's page does not remain on screen.
            return POSITION_NONE;
        }
    }

    @SuppressLint("StaticFieldLeak")
    @OnClick(R.id.txt_download)
    public void onViewClicked() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        imageUrls.remove(currentItem);
        pagerAdapter.notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<>();
        map.put("images", new Gson().toJson(imageUrls));
        onUpdateInfo(true, map);
        if (imageUrls != null) {
            txtPagePosition.setText(viewPager.getCurrentItem() + 1 + "/" + imageUrls.size());
        }

    }

}
