/*
 * Binds each FindModel post into a feed row: its text, friendly time, author details, and images.
 * Several images go into a three-column grid driven by a FindImgAdapter made for that row, and one
 * image goes into its own view. Tapping any image opens BaseImagePagerActivity with the post's
 * whole URL list and the tapped index. Tapping the author's avatar goes through onGoHome to
 * PersonHomeActivity.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.base.BaseImagePagerActivity;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.io.Serializable;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    Context mContext;

    public HomeAdapter(Context mContext, int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        helper.setText(R.id.findContent, item.text)
                .setText(R.id.find_time, UtilHelper.forumFriendlyTime(item.create_at));
        final UserModel userModel = item.customer;
        // Author views are bound when the post has a customer, else cleared.
        if (userModel != null) {
            helper.setText(R.id.findUserName, userModel.name)
                    .setText(R.id.find_address, userModel.address_home);
            CircleImageView findheadImg = helper.getView(R.id.findheadImg);

            ImageView ivSex = helper.getView(R.id.iv_sex);
            // A gender of 1 gets the male icon. Any other value gets the women icon.
            if (userModel.gender == 1) {
                ivSex.setImageResource(R.drawable.ic_male);
            } else {
                ivSex.setImageResource(R.drawable.ic_women);
            }

            ImageUtils.loadImage(mContext, userModel.avatar_url, findheadImg);
            findheadImg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onGoHome(userModel.id);
                }
            });
        } else {
            // Clears the name, address, avatar and click listener, so a recycled row neither shows
            // nor opens the previous author.
            helper.setText(R.id.findUserName, "").setText(R.id.find_address, "");
            ImageUtils.loadImage(mContext, null, helper.getView(R.id.findheadImg));
            helper.getView(R.id.findheadImg).setOnClickListener(null);
        }

        RecyclerView imageWeiboGrid = helper.getView(R.id.find_grid);
        // Every bind makes a new three-column layout manager, and for multi-image posts a new
        // FindImgAdapter, so the grid always reflects this post.
        imageWeiboGrid.setLayoutManager(new GridLayoutManager(mContext, 3));

        ImageView singleImage = helper.getView(R.id.iv_image);
        // Defaults to both hidden. The branches below switch this per post, so a recycled row does
        // not keep the last post's layout.
        singleImage.setVisibility(View.GONE);
        imageWeiboGrid.setVisibility(View.GONE);


        // A null or empty list matches neither branch below, so both image views stay hidden.
        final List<String> images = item.images;

        if (images != null) {
            // More than one image goes in the grid. Exactly one is shown on its own.
            if (images.size() > 1) {
                imageWeiboGrid.setVisibility(View.VISIBLE);
                FindImgAdapter findImgAdapter = new FindImgAdapter(mContext, R.layout.item_find_img, images);
                findImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The whole URL list goes under url and the tapped grid index under
                        // position, so the pager can open at that image.
                        bundle.putSerializable("url", (Serializable) images);
                        Intent intent = new Intent(mContext, BaseImagePagerActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                imageWeiboGrid.setAdapter(findImgAdapter);
            } else if (images.size() == 1) {
                singleImage.setVisibility(View.VISIBLE);
                imageWeiboGrid.setVisibility(View.GONE);
                ImageUtils.loadImage(mContext,images.get(0),singleImage);
                singleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", (Serializable) images);
                        Intent intent = new Intent(mContext, BaseImagePagerActivity.class);
                        // Index 0, because the single image is the list's only entry.
                        intent.putExtra("position", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Opens the profile screen for the given user id, passed under the userid extra.
     */
    private void onGoHome(String user_id) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid", user_id);
        mContext.startActivity(intent);

    }
}
