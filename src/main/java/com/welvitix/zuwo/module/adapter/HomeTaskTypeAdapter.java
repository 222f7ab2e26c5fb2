/*
 * List adapter for plain strings built on BaseQuickAdapter: each item gets the given row layout
 * inflated, but convert binds nothing, so rows stay exactly as inflated.
 */
package com.welvitix.zuwo.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTaskTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeTaskTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String model) {

    }
}
