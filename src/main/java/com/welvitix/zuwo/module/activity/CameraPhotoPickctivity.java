/*
 * Lets the user browse device images by folder and tick pictures, returning the ticked paths to
 * the caller. loadFolder queries MediaStore once to build the folder list, with an "all images"
 * entry first. A CursorLoader whose id is the chosen folder position feeds the grid;
 * onLoadFinished builds a new grid adapter for each cursor. Taps on grid cells go through
 * clickPicItem, which keeps list and thumbList in step and updates the preview counter. onSelect
 * puts list into the launching intent and finishes with result code 1.
 */
package com.welvitix.zuwo.module.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.ImageInfoExtra;
import com.welvitix.zuwo.module.adapter.CameraGridPhotoAdapter;
import com.welvitix.zuwo.module.adapter.FolderAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.base.BaseImagePagerActivity;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.CheckView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CameraPhotoPickctivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private GridView gv_pick_pic;
    private TextView tv_previewFold;
    private TextView tv_foldName;
    private ListView listView;
    private TextView tv_addCamera_title;
    private Button btn_addCamera_publish;
    private RelativeLayout lay_nav;
    private CameraGridPhotoAdapter photoAdapter;
    private FrameLayout fl_listViewParent;
    private LinearLayout ll_selectFold,ll_layoutBottom;

    //当前选中的按钮
    private int mFolderId = 0;
    //预览选中的图片list
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Thumbnail paths added and removed alongside list by clickPicItem.
     */
    private ArrayList<String> thumbList = new ArrayList<>();
    public ArrayList<String> mList;// 用于预览的list集合
    private List<String> allImages;// 所有可以预览图片的小图片的集合集合

    // 要查询的列
    private String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATA,//缩略图
            MediaStore.Images.Media._ID
    };
    private FolderAdapter mFolderAdapter;

    /**
     * 是否是从添加图片进来的
     */
    private boolean add;
    /**
     * These four extras are read in onCreate and kept here for later use in the activity.
     */
    private String isFromGame;
    private int competition_id;
    private String competition_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_photo_pickctivity);
        tv_previewFold = findViewById(R.id.tv_previewFold);
        // Loader 0 starts at once with no filter, so the grid first shows all images before any
        // folder is chosen.
        getLoaderManager().initLoader(0, null, this);
        // A list passed in by the caller restores earlier picks; list then refers to that same
        // object.
        mList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        add = getIntent().getBooleanExtra("add", false);
        isFromGame = getIntent().getStringExtra("isFromGame");
        competition_id = getIntent().getIntExtra("competition_id", 0);
        competition_name = getIntent().getStringExtra("competition_name");


        if (mList != null && mList.size() > 0) {
            list = mList;
            // Preview label shows the restored count, for example "预览(3)" for three paths.
            tv_previewFold.setText("预览(" + list.size() + ")");
        }
        initView();
    }

    private void initView() {
        tv_addCamera_title = findViewById(R.id.tv_addCamera_title);
        btn_addCamera_publish = findViewById(R.id.btn_addCamera_publish);
        lay_nav = findViewById(R.id.lay_nav);
        gv_pick_pic = findViewById(R.id.gv_pick_pic);
        tv_foldName = findViewById(R.id.tv_foldName);
        ll_selectFold = findViewById(R.id.ll_selectFold);
        ll_layoutBottom = findViewById(R.id.ll_layoutBottom);
        listView = findViewById(R.id.listView);
        fl_listViewParent = findViewById(R.id.fl_listViewParent);
        initListener();
        loadFolder();
    }

    private void initListener() {
        gv_pick_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentimagePager = new Intent(CameraPhotoPickctivity.this, BaseImagePagerActivity.class);
                Bundle bundle = new Bundle();
                // The grid's full image list is stored here, while the pager itself only receives
                // the tapped position and the "all" marker.
                allImages = photoAdapter.allImage;
                bundle.putInt("position", position);
                bundle.putString("all", "all");
                intentimagePager.putExtras(bundle);
                startActivity(intentimagePager);
            }
        });

        tv_previewFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when at least one image is ticked; with none the tap does
                // nothing.
                if (list.size() > 0) {
                    Intent intent = new Intent(CameraPhotoPickctivity.this, BaseImagePagerActivity.class);
                    intent.putExtra("list", list);
                    startActivity(intent);
                }
            }
        });

        fl_listViewParent.setOnClickListener(mOnClickFoldName);
        ll_selectFold.setOnClickListener(mOnClickFoldName);
    }

    /**
     * 文件夹的点击事件
     */
    View.OnClickListener mOnClickFoldName = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the folder header or the dimmed area around the list toggles the folder list
            // between visible and INVISIBLE.
            if (fl_listViewParent.getVisibility() == View.VISIBLE) {
                fl_listViewParent.setVisibility(View.INVISIBLE);
            } else {
                fl_listViewParent.setVisibility(View.VISIBLE);
            }
        }
    };
    /** 查询所有的文件夹 */
    private void loadFolder() {
        // Local projection used only for grouping; columns 1 and 3 are both DATA here.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

        // LinkedHashMap keeps first-seen order; since rows come newest first, folders are listed
        // by their newest image.
        LinkedHashMap<String, Integer> countMap = new LinkedHashMap<>(); // 文件名以及对应的文件夹的count
        LinkedHashMap<String, ImageInfo> infoMap = new LinkedHashMap<>(); // 文件名以及第一个图片对象

        // DATE_ADDED：时间；BUCKET_DISPLAY_NAME：文件夹名字；DATA：图片地址
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        /** 将相册按文件夹归类 */
        while (cursor.moveToNext()) {
            String folder = cursor.getString(2);
            if (!countMap.containsKey(folder)) { // 为每个文件夹中的图片数量计数
                countMap.put(folder, 1);
                ImageInfo info = new ImageInfo(cursor.getString(1), cursor.getString(3));
                infoMap.put(folder, info);// 获得每个相册的第一张图片
            } else {
                countMap.put(folder, countMap.get(folder) + 1);
            }
        }

        List<ImageInfoExtra> folderItems = new ArrayList<ImageInfoExtra>();
        // The cursor is rewound to its first row so the "all images" entry gets the newest image
        // and the total row count; with no rows there is no such entry.
        if (cursor.moveToFirst()) {
            ImageInfo info = new ImageInfo(cursor.getString(1), cursor.getString(3));
            int totalCount = cursor.getCount();
            ImageInfoExtra folderItem = new ImageInfoExtra("所有图片", info, totalCount);
            folderItems.add(folderItem);
        }

        // Folder entries follow the "all images" entry, so with any images present list position 0
        // is always the unfiltered entry.
        for (String folder : countMap.keySet()) {
            ImageInfo info = infoMap.get(folder);
            Integer count = countMap.get(folder);
            ImageInfoExtra folderItem = new ImageInfoExtra(folder, info, count);
            folderItems.add(folderItem);
        }

        cursor.close();
        mFolderAdapter = new FolderAdapter(folderItems,this);

        listView.setAdapter(mFolderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFolderAdapter.setSelect((int) id);
                tv_foldName.setText(mFolderAdapter.getSelect());
                fl_listViewParent.setVisibility(View.INVISIBLE);
                // The old loader is destroyed when the position changes so initLoader builds a new
                // one and onCreateLoader runs with the new filter; for the same position
                // initLoader reuses the existing loader.
                if (mFolderId != position) {
                    getLoaderManager().destroyLoader(mFolderId);
                    mFolderId = position;
                }
                getLoaderManager().initLoader(mFolderId, null, CameraPhotoPickctivity.this);
            }
        });
    }

    /**
     * 选中或取消选中图片
     */
    private void clickPicItem(View view) {
        // The clicked view must carry an ImageInfo tag and be a CheckView, or the casts fail.
        ImageInfo tag = (ImageInfo) view.getTag();
        String path = tag.path;
        String thumbPath = tag.thumbPath;
        CheckView checkView = (CheckView) view;
        if (checkView.isChecked()) {
            removePicked(path);// 从大图片集合里去除
            removeThumbPicked(thumbPath);// 从小图片集合里去除
        } else {
            String mPath = UtilHelper.getPath(this, Uri.parse(path));
            new File(mPath);
            // The limit is checked before adding, so a seventh tick is refused with a toast and
            // nothing changes.
            if (list.size() == 6) {
                ToastUtils.show("只能选择6张图片");
                return;
            }
            // addPicked is called with both the full path and the thumbnail path; each value goes
            // into list and thumbList unless already there.
            addPicked(path);// 添加大图
            addPicked(thumbPath);//添加缩略图
            int num = checkedNumOf(path);
            checkView.setCheckedNum(num);
        }

        // Label drops the count at zero, for example "预览" with none and "预览(2)" with two.
        if (list.size() == 0) {
            tv_previewFold.setText("预览");
        } else {
            tv_previewFold.setText("预览(" + list.size() + ")");
        }
        // Redrawing the grid refreshes the numbers on ticked cells after a removal shifts the
        // order.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 添加选中的图片进集合
     *
     * @param filePath
     */
    private void addPicked(String filePath) {
        // 添加到大图
        if (!isPicked(filePath)) {
            list.add(filePath);
        }
        // 添加到小图
        if (!isThumbPicked(filePath)) {
            thumbList.add(filePath);
        }
    }

    /**
     * 判断对应的图片是否被选中了
     *
     * @param path
     * @return
     */
    public boolean isPicked(String path) {
        for (String mPath : list) {
            if (mPath.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断对应的图片是否被选中了
     *
     * @param path
     * @return
     */
    public boolean isThumbPicked(String path) {
        for (String mPath : thumbList) {
            if (mPath.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 从集合中取出指定的图片
     */
    private void removePicked(String path) {
        // Only the first matching entry is removed; addPicked keeps paths unique, so one removal
        // is enough.
        for (int i = 0; i < list.size(); i++) {
            String file = list.get(i);
            if (file.equals(path)) {
                list.remove(i);
                break;
            }
        }
    }

    /***
     * 从集合中取出指定的小图片
     */
    private void removeThumbPicked(String path) {
        for (int i = 0; i < thumbList.size(); i++) {
            String file = thumbList.get(i);
            if (file.equals(path)) {
                thumbList.remove(i);
                break;
            }
        }

    }

    /**
     * Obtain the seleteditem simple item position
     *
     * @param path 每个item的地址
     * @return
     */
    public int checkedNumOf(String path) {
        ArrayList<String> clone = new ArrayList<>(list);
        int index = clone.indexOf(path);// index是从0开始的
        if (index == -1) {
            index = Integer.MIN_VALUE;
        } else {
            index = index + 1;
        }
        return index;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 为指定路径下的图片文件建立索引
        // 根据Id实现不同的分组方式
        String selection = "";
        // selectionArgs，用于查询时的占位符
        String[] selectionArgs = null;

        // Position 0 means "all images", so only other positions add a bucket-name filter taken
        // from the folder adapter's current selection.
        if (mFolderId != 0) {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            // selectionArgs fills the "?" placeholder, so the folder name is passed as a value,
            // not pasted into the SQL text.
            selectionArgs = new String[]{((FolderAdapter) listView.getAdapter()).getSelect()};
        }
        return new CursorLoader(
                this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                // Statement placeholders
                selectionArgs,
                // Sort order
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each finished load gets a fresh adapter over the new cursor, replacing the previous grid
        // adapter.
        photoAdapter = new CameraGridPhotoAdapter(CameraPhotoPickctivity.this, data, false);
        gv_pick_pic.setAdapter(photoAdapter);
        photoAdapter.setOnItemClick(new CameraGridPhotoAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view) {
                clickPicItem(view);
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor keeps the adapter from reading one the loader is about to close.
        photoAdapter.swapCursor(null);
    }

    /**
     * Puts list back into the intent that started this screen and returns it with result code 1.
     */
    public void onSelect(View view) {
        Intent intent = getIntent();
        intent.putExtra("list", list);
        LogUtils.e("-----list :"+list.size());
        setResult(1, intent);
        finish();
    }
}
