/*
 * Lists photo folders for a picker: a thumbnail, the name, a photo count and a check mark on the
 * selected folder. The selection is held as a folder name. setSelect records the name at a
 * position and redraws, getSelect returns it, and getView shows the check on each folder whose
 * name matches.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.ImageInfoExtra;
import com.welvitix.zuwo.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    List<ImageInfoExtra> mFolderData = new ArrayList<ImageInfoExtra>(); // 文件夹数据
    /**
     * Name of the selected folder, not its index. Two folders with the same name would both show
     * the check.
     */
    private String mSelect = "";

    Context mContext;

    public FolderAdapter(List<ImageInfoExtra> mFolderData, Context mContext) {
        this.mFolderData = mFolderData;
        this.mContext = mContext;
    }

    public String getSelect() {
        return mSelect;
    }

    public void setSelect(int position) {
        // A position at or past the end is ignored, so the selection and display stay unchanged.
        if(position >= getCount()) {
            return ;
        }
        mSelect = mFolderData.get(position).getmName();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFolderData.size();
    }

    @Override
    public Object getItem(int position) {
        return mFolderData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row inflates photopick_list_item into the parent without attaching it and caches
        // its child views in a ViewHolder tag. A recycled row reuses that holder.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.photopick_list_item, parent, false);
            holder = new ViewHolder();
            holder.foldIcon = convertView.findViewById(R.id.foldIcon);
            holder.foldName = convertView.findViewById(R.id.foldName);
            holder.photoCount = convertView.findViewById(R.id.photoCount);
            holder.check = convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageInfoExtra folder = mFolderData.get(position);
        // A folder whose first image has a Uri loads it directly with Glide. Otherwise its path,
        // with ImageInfo's prefix added, goes through ImageUtils.
        if(folder.mImageInfo != null && folder.mImageInfo.mUri != null) {
            Glide.with(parent.getContext()).load(folder.mImageInfo.mUri).into(holder.foldIcon);
        } else {
            ImageUtils.loadImage(mContext,ImageInfo.pathAddPreFix(folder.getPath()),holder.foldIcon);
        }

        int count = folder.getCount();
        // For example, a count of 12 shows as 12张.
        String countStr = String.format("%d张", count);

        holder.foldName.setText(folder.getmName());
        holder.photoCount.setText(countStr);
        // A null folder name never matches, so that row's check stays hidden. INVISIBLE keeps the
        // mark's space so names line up.
        if(folder.getmName() != null && folder.getmName().equals(mSelect)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView foldIcon;
        TextView foldName;
        TextView photoCount;
        View check;
    }
}
