package com.welvitix.zuwo.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.module.activity.CameraPhotoPickctivity;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.CheckView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CameraGridPhotoAdapter extends CursorAdapter {

    private Context mContext;
    private final static String prefix = "file://";

    private int itemWidth;

    public List<String> allImage = new ArrayList<>();


    public CameraGridPhotoAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.mContext = context;

        // The window width minus 3dp, split in three: at 1080px wide and density 3, (1080 - 9) / 3
        // = 357px per cell. The cast requires the context to be an Activity.
        itemWidth = (UtilHelper.getWindowWidth((Activity) mContext) - DensityUtils.dp2px(mContext, 3)) / 3;

        String path;
        // Leaves the cursor past its last row; CursorAdapter moves it to each row with
        // moveToPosition before bindView, so binding is unaffected.
        while (cursor.moveToNext()) {
            path = cursor.getString(1);

            path = transferPath(path);

            allImage.add(path);
        }

        Hawk.put("allPhoto", allImage);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup){
        View view = LayoutInflater.from(context).inflate(R.layout.item_camerapick, viewGroup, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);

        PicViewHolder viewHolder = new PicViewHolder(view);
        view.setTag(viewHolder);

        return view;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        PicViewHolder holder = (PicViewHolder) view.getTag();

        String path = cursor.getString(1);
        path = transferPath(path);

        String thumb_path = cursor.getString(5);
        thumb_path = transferPath(thumb_path);

        String imageId = cursor.getString(6);

        ImageInfo image = new ImageInfo(path, thumb_path);

        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.icon.setLayoutParams(layoutParams);

        holder.check.setTag(image);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);



        // The image is loaded from a MediaStore content URI built from the id in column 6, not
        // from the file path.
        Glide.with(context)
                .load(uri)
                .into(holder.icon);

        if (mContext instanceof CameraPhotoPickctivity) {
            boolean isPick = ((CameraPhotoPickctivity) mContext).isPicked(path);
            holder.check.setChecked(isPick);
            int num = ((CameraPhotoPickctivity) mContext).checkedNumOf(path);
            holder.check.setCheckedNum(num);
        }

        holder.check.setOnClickListener(mClickItem);
    }


    public static String transferPath(String path) {
        if (!path.startsWith(prefix)) {
            path = prefix + path;
        }
        return path;
    }


    OnItemClick onItemClick;


    /**
     * One listener shared by all cells. It reads onItemClick at click time, so a listener set
     * after binding still gets clicks, and clicks are dropped while onItemClick is null.
     */
    private View.OnClickListener mClickItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v);
            }
        }
    };

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public interface OnItemClick {
        void onItemClick(View v);
    }


    public class PicViewHolder {

        private View view;
        private ImageView icon;
        private CheckView check;

        public PicViewHolder(View view) {
            this.view = view;
            icon = view.findViewById(R.id.icon);
            check = view.findViewById(R.id.check);
        }

    }

}
