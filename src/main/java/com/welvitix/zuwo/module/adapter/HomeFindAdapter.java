/*
 * Binds each FindModel post into a dated row: its text, the creation day and month split across
 * two views, then its images. Several images go into a three-column grid using FindHomeAdapter,
 * and one image goes into its own view. Unlike HomeAdapter, it shows no author and sets no tap
 * handlers.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    Context mContext;

    public HomeFindAdapter(Context mContext, int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item ) {
        // 以下为list标记列表列表项中的具体元素数据
        helper.setText(R.id.findContent, item.text);

        RecyclerView imageWeiboGrid = helper.getView(R.id.find_grid);
        imageWeiboGrid.setLayoutManager(new GridLayoutManager(mContext, 3));

        ImageView singleImage = helper.getView(R.id.iv_image);
        // create_at is parsed into a Date, and a Calendar splits it into day and month.
        Date date = UtilHelper.parseDate(item.create_at);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months count from 0, so one is added. For example, a post from the 7th of March
        // gives MONTH 2, so the views show 7 and 3月.
        int month = calendar.get(Calendar.MONTH) + 1;
        helper.setText(R.id.txt_time, calendar.get(Calendar.DAY_OF_MONTH) + "")
                .setText(R.id.txt_time_day, month + "月");


        // Defaults to both hidden on every bind because rows are recycled.
        singleImage.setVisibility(View.GONE);
        imageWeiboGrid.setVisibility(View.GONE);

        final List<String> images = item.images;

        if (images != null) {
            // For example, three URLs fill the grid's single row, four wrap to a second row.
            // Exactly one uses the standalone view, and a null or empty list leaves both hidden.
            if (images.size() > 1) {
                imageWeiboGrid.setVisibility(View.VISIBLE);
                // A new FindHomeAdapter is made on each bind, so the grid never shows a previous
                // post's images.
                FindHomeAdapter findHomeAdapter = new FindHomeAdapter(mContext, R.layout.item_find_img, images);
                imageWeiboGrid.setAdapter(findHomeAdapter);
            } else if (images.size() == 1) {
                singleImage.setVisibility(View.VISIBLE);
                imageWeiboGrid.setVisibility(View.GONE);
                ImageUtils.loadImage(mContext,images.get(0),singleImage);
            }
        }

    }
}
