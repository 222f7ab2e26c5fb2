/*
 * Grid adapter for picked images: one cell per ImageModel plus a trailing add cell. setList must
 * be called before the grid asks for getCount, because the count reads list.size(). Image cells
 * are sized to a quarter of the window width less 48dp. Each has a delete button that removes its
 * entry from the shared list and redraws the grid. The add cell hides itself once six images are
 * present.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.util.List;

public class PicAdapter extends BaseAdapter {


    LayoutInflater inflater;
    Context context;
    List<ImageModel> list;


    public PicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ImageModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button, so an empty list still yields 1 and six images yield
        // 7.
        return (list.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the images are read from the list given to setList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView image;
        ImageView delete_img;
        String uri = "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new layout and holder are made on every call and convertView is never reused, so no
        // state from another position carries over.
        final ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_image_forum, null);
        holder.image = convertView.findViewById(R.id.make_img);
        holder.delete_img = convertView.findViewById(R.id.delete_img);

        convertView.setTag(holder);
        // the last cell is the "add image" button, hidden once six images are chosen
        if (position == getCount() - 1) {

            holder.delete_img.setVisibility(View.GONE);
            // A count of 7 means six images plus the add cell, which is the point where the add
            // cell is hidden.
            if (getCount() == 7) {
                convertView.setVisibility(View.GONE);

            } else {
                convertView.setVisibility(View.VISIBLE);
                holder.image.setBackgroundResource(R.drawable.find_image_add);
                // Example: a 1080-pixel window at density 3 has 48dp = 144 px, so (1080 - 144) / 4
                // = 234 px; the add cell sets only its height.
                holder.image.getLayoutParams().height = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48f)) / 4;
                holder.image.setImageResource(R.drawable.find_image_add);
                holder.uri = "";
            }


        } else {
            holder.delete_img.setVisibility(View.VISIBLE);

            holder.image.setVisibility(View.VISIBLE);
            String url = list.get(position).url;


            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            // Both height and width get the same quarter-width value, but only when the inflated
            // image already has RelativeLayout params.
            if (param != null) {
                param.height = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48f)) / 4;
                LogUtils.d("param.height :" + param.height);
                param.width = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48f)) / 4;
            }
            ImageUtils.loadImage(context, url, holder.image);


            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the cell is built. remove(Object) drops the first
                    // element equal to that entry, and notifyDataSetChanged then rebuilds every
                    // cell so positions match the shortened list.
                    list.remove(list.get(position));
                    notifyDataSetChanged();
                }
            });

        }

        return convertView;
    }
}
