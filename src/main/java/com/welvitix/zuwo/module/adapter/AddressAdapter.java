/*
 * Shows a list of plain strings, one per row, as the text of txt_address in the given item layout.
 */
package com.welvitix.zuwo.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.txt_address,s);
    }
}
