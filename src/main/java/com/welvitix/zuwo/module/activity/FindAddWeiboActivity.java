/*
 * Builds and publishes a trip post: destination and start cities, a date, sex, age, group-size and
 * fee choices, a description and at least one picture. onCreate binds the views and fills the
 * shared image lists from the launching intent. onViewClicked opens a city search screen, a date
 * wheel or a bottom option picker, and their results are stored in the mSelect* fields. Publishing
 * checks every field, uploads all images in one multipart request, then posts the form with the
 * returned server paths. A successful post broadcasts a refresh event and closes the screen.
 */
package com.welvitix.zuwo.module.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.CityModel;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.model.ImageUploadModel;
import com.welvitix.zuwo.model.YueYouBaseModel;
import com.welvitix.zuwo.module.adapter.FindImageWeiboAdapter;
import com.welvitix.zuwo.module.adapter.PicAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.base.BaseImagePagerActivity;
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.NoScrollGridView;
import com.welvitix.zuwo.widget.SpacesItemDecoration;
import com.welvitix.zuwo.widget.city.CustomBottomConfig;
import com.welvitix.zuwo.widget.city.CustomBottomPicker;
import com.welvitix.zuwo.widget.city.CustomCityPicker;
import com.welvitix.zuwo.widget.city.CustomConfig;
import com.welvitix.zuwo.widget.city.OnCustomCityPickerItemClickListener;
import com.google.gson.Gson;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class FindAddWeiboActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * screen returned, so each must stay distinct.
     */
    public static final int REQUEST_ADDPIC = 0X0001;
    public static final int REQUEST_ADDMDDCITY = 0X0062;
    public static final int REQUEST_ADDCITY = 0X0063;
    @BindView(R.id.ed_content_publish)
    EditText edContentPublish;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.add_pic_gridView)
    NoScrollGridView gridView_pic;
    @BindView(R.id.list_image)
    RecyclerView listImage;
    @BindView(R.id.tv_chufa)
    TextView tv_chufa;
    @BindView(R.id.tv_mdd)
    TextView tv_mdd;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_fee)
    TextView tv_fee;


    /**
     * Raw list read from the intent extra; it is only used to seed image and list in onCreate.
     */
    List<ImageModel> pickedImages;
    private FindImageWeiboAdapter imgAdapter;
    private PicAdapter picAdapter;
    /**
     * Backing list for both picAdapter and imgAdapter; uploadImage reads each entry's url as a
     * local content or file location.
     */
    List<ImageModel> image = new ArrayList<>();

    private CustomCityPicker customCityPicker = null;
    private CustomBottomPicker customBottomPicker = null;

    /**
     * Sent as the anonymity flag by handler; nothing shown here changes it from its default false.
     */
    boolean is_hidden_name;

    /**
     * Plain path strings kept parallel to image, in the same order; they are handed to the preview
     * pager and to the photo picker so it can show the current selection.
     */
    final List<String> list = new ArrayList<>();

    //标签
    private String mStrTopic;

    /**
     * Posts a simpler publish request from a message whose obj is a list of already uploaded
     * ImageModel entries (or null for a text-only post).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unchecked cast: the sender must put a List<ImageModel> (or null) in msg.obj,
            // otherwise this throws ClassCastException.
            List<ImageModel> uploadedImages = (List<ImageModel>) msg.obj;
            String desc = edContentPublish.getText().toString();
            // An empty description stops the post with a toast, before any request is made.
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.show("请输入内容");
                return;
            }
            String imageDesc = "";
            if (uploadedImages != null) {
                List<ImageUploadModel> imageList = new ArrayList<>();
                for (int i = 0; i < uploadedImages.size(); i++) {
                    ImageUploadModel model = new ImageUploadModel();
                    // Each entry's uploadPath is appended to the fixed host prefix, and w and h
                    // are turned into strings, so an image 640 by 480 gives w "640" and h "480".
                    model.url = "http://uploads.example/" + uploadedImages.get(i).uploadPath;
                    model.w = "" + uploadedImages.get(i).w;
                    model.h = "" + uploadedImages.get(i).h;
                    imageList.add(model);
                }
                // The server receives the image list as a single JSON array string; with null
                // input imageDesc stays "".
                imageDesc = new Gson().toJson(imageList);
            }

            // mStrTopic is passed as is and may be null, since nothing shown assigns it.
            HttpUtils.getInstance().toSubscribe(Api.getInstance().postPublishFind(mStrTopic, desc, is_hidden_name, imageDesc), new SimpleSubscriber<HttpResult<Object>>() {
                @Override
                protected void _onNext(HttpResult<Object> httpResult) {
                    getLoadDialogAndDismiss();
                    if (httpResult.isSucc()) {
                        ToastUtils.show("发布成功");
                        // Other screens subscribed to EventFindRefresh reload their lists before
                        // this one finishes.
                        EventBus.getDefault().post(new EventFindRefresh(true));
                        finish();
                    } else {
                        ToastUtils.show(httpResult.getMsg());
                    }
                }

                @Override
                protected void _onError(String message) {
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_add_weibo);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout; every view access below depends on it.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);

        // Both bottom pickers are created once here and reused by every onSex, onAge, onPeople and
        // onFee call.
        mPicker.init(this);
        customCityPicker = new CustomCityPicker(this);
        customBottomPicker = new CustomBottomPicker(this);

        // The "list" extra holds the picked ImageModels (their imgPath). Each one becomes an
        // ImageModel that is shown in the grid and uploaded on publish.
        pickedImages = (List<ImageModel>) getIntent().getSerializableExtra("list");
        // The recycler grid shows the images three per row with a 3 dp gap, backed by the same
        // image list as the add grid.
        imgAdapter = new FindImageWeiboAdapter(this, R.layout.item_find_img, image);
        listImage.setLayoutManager(new GridLayoutManager(this, 3));
        listImage.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 3)));
        listImage.setAdapter(imgAdapter);

        picAdapter = new PicAdapter(this);
        // Four columns share the window width minus 48 dp; if the window is 1080 px and 48 dp is
        // 144 px, each column is (1080 - 144) / 4 = 234 px.
        gridView_pic.setColumnWidth((UtilHelper.getWindowWidth(this) - DensityUtils.dp2px(this, 48)) / 4);
        picAdapter.setList(image);
        gridView_pic.setAdapter(picAdapter);

        gridView_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position equal to image.size() is one past the last picture and is treated as
                // the add cell; it asks for photo permission before opening the picker.
                if (position == image.size()) {
                    checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
                        @Override
                        public void onPermissionClick() {
                            Intent intent = new Intent(FindAddWeiboActivity.this, CameraPhotoPickctivity.class);
                            // The current paths go to the picker so it can show what is already
                            // chosen; list is an ArrayList, so the cast to Serializable holds.
                            intent.putExtra("list", (Serializable) list);
                            startActivityForResult(intent, REQUEST_ADDPIC);
                        }
                    });
                } else {
                    // Any other position opens the full-screen pager at that picture, with the
                    // whole path list and its size.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", (Serializable) list);
                    bundle.putInt("position", position);
                    bundle.putInt("size", list.size());
                    goActivity(bundle, BaseImagePagerActivity.class);
                }
            }
        });
        // Each picked entry's imgPath becomes a new ImageModel url and is added to image and list
        // together, keeping both lists aligned.
        if (pickedImages != null) {
            for (int i = 0; i < pickedImages.size(); i++) {
                ImageModel imageModel = new ImageModel();
                imageModel.url = pickedImages.get(i).imgPath;
                image.add(imageModel);
                list.add(imageModel.url);
            }
            picAdapter.notifyDataSetChanged();

        }

        // Tapping a recycler tile opens the same pager, passing position as an intent extra rather
        // than inside the bundle.
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", (Serializable) list);
                Intent intent = new Intent(FindAddWeiboActivity.this, BaseImagePagerActivity.class);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        edContentPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the field requests focus and then opens the soft keyboard for it.
                edContentPublish.requestFocus();
                UtilHelper.openKeybord(edContentPublish, FindAddWeiboActivity.this);
            }
        });

        edContentPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text greys the publish label and clears its background; non-empty text
                // only turns the label white and leaves the background as it was.
                if (s.length() == 0) {
                    txtPublish.setTextColor(ContextCompat.getColor(FindAddWeiboActivity.this, R.color.color666));
                    txtPublish.setBackgroundResource(0);
                } else {
                    txtPublish.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * One handler for all clickable rows; each id sends control to its own picker or to onPublish.
     */
    @OnClick({R.id.rl_chufa, R.id.rl_date, R.id.tv_sex, R.id.tv_age, R.id.tv_people, R.id.rl_fee, R.id.rl_mdd, R.id.txt_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chufa:
                onCity();
                break;
            case R.id.rl_date:
                onDate();
                break;
            case R.id.tv_sex:
                onSex();
                break;
            case R.id.tv_age:
                onAge();
                break;
            case R.id.tv_people:
                onPeople();
                break;
            case R.id.rl_fee:
                onFee();
                break;
            case R.id.rl_mdd:
                onMddCity();
                break;
            case R.id.txt_publish:
                onPublish();
                break;


        }
    }

    /**
     * Checks run in a fixed order (start city, destination, date, sex, age, people, fee,
     * description, images) and the first empty one shows its toast and stops.
     */
    private void onPublish() {
        String desc = edContentPublish.getText().toString();
        String chufa = tv_chufa.getText().toString();
        if (TextUtils.isEmpty(chufa)) {
            ToastUtils.show("请选择出发地");
            return;
        }
        String mdd = tv_mdd.getText().toString();
        if (TextUtils.isEmpty(mdd)) {
            ToastUtils.show("请选择目的地");
            return;
        }

        String date = tv_date.getText().toString();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请选择出发时间");
            return;
        }

        String sex = tv_sex.getText().toString();
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show("请选择性别");
            return;
        }
        String age = tv_age.getText().toString();
        if (TextUtils.isEmpty(age)) {
            ToastUtils.show("请选择年龄");
            return;
        }
        String people = tv_people.getText().toString();
        if (TextUtils.isEmpty(people)) {
            ToastUtils.show("请选择人数");
            return;
        }
        String fee = tv_fee.getText().toString();
        if (TextUtils.isEmpty(fee)) {
            ToastUtils.show("请选择费用");
            return;
        }

        // Keys added here are the form fields sent by the later publish request; uploadImage adds
        // nothing to it, and onPublish adds images and type.
        HashMap<String, Object> params = new HashMap<>();

        // The description is checked only after all picker fields, so with everything empty the
        // user sees the start-city message first.
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("请输入内容");
            return;
        } else {
            params.put("description", desc);
        }
        // Each selection is added only when set; the label checks above mean the matching picker
        // has normally run, but the params still skip nulls.
        if (mSelectCity != null) {
            params.put("begin_city_id", mSelectCity.key);
        }

        if (mSelectMddCity != null) {
            params.put("end_city_id", mSelectMddCity.key);
        }

        if (!TextUtils.isEmpty(mSelectDate)) {
            params.put("begin_date", mSelectDate);
        }

        if (mSelectsex != null) {
            params.put("sex_claim", mSelectsex.type);
        }

        if (mSelectAge != null) {
            params.put("age_claim", mSelectAge.type);
        }

        if (mSelectPeople != null) {
            params.put("num_claim", mSelectPeople.type);
        }
        if (mSelectFee != null) {
            params.put("fee", mSelectFee.type);
        }

        // At least one image is needed; with images the loading dialog is shown here and is closed
        // by whichever upload or publish callback ends the chain.
        if (image == null || image.size() == 0) {
            ToastUtils.show("请至少选择一张图片");
        } else {
            getLoadDialogAndShow();
            uploadImage(image, params);
        }
    }

    /**
     * Last date picked, so reopening the wheel starts from it.
     */
    Date mCurDate;

    //时间
    public void onDate() {
        // 选中时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // The earliest pickable day is today; only year, month and day are set, so the time of day
        // stays at the current clock time.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The last pickable day is 28 December of the current year plus 40.
        endDate.set(selectedDate.get(Calendar.YEAR) + 40, Calendar.DECEMBER, 28);
        // 有上次选中的时间则显示它，否则设置默认显示时间
        if (mCurDate != null) {
            // A previous choice is shown again when the picker reopens.
            selectedDate.setTime(mCurDate);
        } else {
            Calendar cal = Calendar.getInstance();
            // Without a previous choice the wheel opens on 28 December of the year 23 years before
            // the current one.
            cal.set(cal.get(Calendar.YEAR) - 23, Calendar.DECEMBER, 28);
            selectedDate.setTime(cal.getTime());
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored before formatting so the next onDate call can restore it.
                mCurDate = date;


                // The same formatted string is shown in tv_date and stored in mSelectDate, which
                // onPublish sends as begin_date.
                tv_date.setText(UtilHelper.getTime(date));
                mSelectDate = UtilHelper.getTime(date);
                tv_date.setTextColor(Color.parseColor("#000000"));
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#dddddd"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#666666"))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
        pvTime.show();
    }


    /*
    * 出发地
    * */
    @SuppressLint("RestrictedApi")
    private void onCity() {
        Intent intent = new Intent(this, SearchCityActivity.class);
        // Key 1 opens the city search for the start city; the result returns under
        // REQUEST_ADDCITY.
        intent.putExtra("key", 1);
        startActivityForResult(intent, REQUEST_ADDCITY);
    }

    /*
    * 目的地
    * */
    @SuppressLint("RestrictedApi")
    private void onMddCity() {
        Intent intent = new Intent(this, SearchCityActivity.class);
        // Key 2 opens the same search for the destination; the result returns under
        // REQUEST_ADDMDDCITY.
        intent.putExtra("key", 2);
        startActivityForResult(intent, REQUEST_ADDMDDCITY);
    }

    /**
     * Option lists for the four bottom pickers; each is rebuilt from a new YueYouBaseModel on
     * every open.
     */
    private List<YueYouBaseModel.YueYouAge> YueYouSex, YueYouAge, YueYouPeople, YueYouFee;

    /**
     * The chosen option per picker; its type is what onPublish sends, and its name is what the
     * label shows.
     */
    private YueYouBaseModel.YueYouAge mSelectsex, mSelectAge, mSelectPeople, mSelectFee;

    private void onSex() {
        YueYouSex = new YueYouBaseModel().getSexList();
        CustomBottomConfig config = new CustomBottomConfig.Builder()
                .visibleItemsCount(visibleItems)
                .setBottomData(YueYouSex)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mBottomWheelType)
                .build();

        // All four pickers share customBottomPicker, so each open replaces its config and
        // listener; the listener set by the last open decides which field the next pick fills.
        customBottomPicker.setCustomBottomConfig(config);
        customBottomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(YueYouBaseModel.YueYouAge age) {
                // A null pick leaves the earlier selection and label unchanged and only logs.
                if (age != null) {
                    mSelectsex = age;
                    tv_sex.setText(age.name);
                    tv_sex.setTextColor(Color.parseColor("#000000"));
                    LogUtils.e("province：" + age.name);
                } else {
                    LogUtils.e("----结果出错！");
                }

            }
        });
        customBottomPicker.showCityPicker();
    }

    private void onAge() {
        YueYouAge = new YueYouBaseModel().getAgeList();
        CustomBottomConfig config = new CustomBottomConfig.Builder()
                .visibleItemsCount(visibleItems)
                .setBottomData(YueYouAge)
                .provinceCyclic(false)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mBottomWheelType)
                .build();

        customBottomPicker.setCustomBottomConfig(config);
        customBottomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(YueYouBaseModel.YueYouAge age) {
                if (age != null) {
                    // Stores the age choice and blackens the label to mark it as chosen.
                    mSelectAge = age;
                    tv_age.setText(age.name);
                    tv_age.setTextColor(Color.parseColor("#000000"));
                    LogUtils.e("province：" + age.name);
                } else {
                    LogUtils.e("----结果出错！");
                }

            }
        });
        customBottomPicker.showCityPicker();
    }


    private void onPeople() {
        YueYouPeople = new YueYouBaseModel().getPeopleList();
        CustomBottomConfig config = new CustomBottomConfig.Builder()
                .visibleItemsCount(visibleItems)
                .setBottomData(YueYouPeople)
                .provinceCyclic(false)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mBottomWheelType)
                .build();

        customBottomPicker.setCustomBottomConfig(config);
        customBottomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(YueYouBaseModel.YueYouAge age) {
                if (age != null) {
                    // Stores the group-size choice; its type becomes num_claim.
                    mSelectPeople = age;
                    tv_people.setText(age.name);
                    tv_people.setTextColor(Color.parseColor("#000000"));
                    LogUtils.e("province：" + age.name);
                } else {
                    LogUtils.e("----结果出错！");
                }

            }
        });
        customBottomPicker.showCityPicker();
    }

    private void onFee() {
        YueYouFee = new YueYouBaseModel().getFeeList();
        CustomBottomConfig config = new CustomBottomConfig.Builder()
                .visibleItemsCount(visibleItems)
                .setBottomData(YueYouFee)
                .provinceCyclic(false)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mBottomWheelType)
                .build();

        customBottomPicker.setCustomBottomConfig(config);
        customBottomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(YueYouBaseModel.YueYouAge age) {
                if (age != null) {
                    // Stores the fee choice; its type becomes fee.
                    mSelectFee = age;
                    tv_fee.setText(age.name);
                    tv_fee.setTextColor(Color.parseColor("#000000"));
                    LogUtils.e("province：" + age.name);
                } else {
                    LogUtils.e("----结果出错！");
                }

            }
        });
        customBottomPicker.showCityPicker();
    }


    /**
     * Set from the city search results; their key fields become begin_city_id and end_city_id.
     */
    private CityModel mSelectCity, mSelectMddCity;
    private String mSelectDate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null data returned for these request codes is
        // applied.
        if (requestCode == REQUEST_ADDCITY) {
            if (data != null) {
                // The search screen must put a CityModel under "model"; its chinese_name is shown
                // in the label.
                mSelectCity = (CityModel) data.getSerializableExtra("model");
                tv_chufa.setText(mSelectCity.chinese_name);
                tv_chufa.setTextColor(Color.parseColor("#000000"));
            }
        } else if (requestCode == REQUEST_ADDMDDCITY) {
            if (data != null) {
                mSelectMddCity = (CityModel) data.getSerializableExtra("model");
                tv_mdd.setText(mSelectMddCity.chinese_name);
                tv_mdd.setTextColor(Color.parseColor("#000000"));
            }
        } else if (requestCode == REQUEST_ADDPIC) {
            if (data != null) {
                List<String> selectPathList = (List<String>) data.getSerializableExtra("list");
                // An empty or missing path list keeps the current pictures; a non-empty one
                // replaces both image and list completely.
                if (selectPathList != null && selectPathList.size() > 0) {
                    list.clear();
                    image.clear();
                    for (int i = 0; i < selectPathList.size(); i++) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.url = selectPathList.get(i);
                        image.add(imageModel);
                    }
                    // Paths are added to list in the same order as the new ImageModel entries,
                    // keeping the two lists aligned.
                    list.addAll(selectPathList);
                    // Both adapters share the image list, so both are told it changed.
                    picAdapter.notifyDataSetChanged();
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 功能：上传图片文件
     */


    private void uploadImage(final List<ImageModel> images, final HashMap<String, Object> mapParams) {
        // Collects the server paths returned by the upload; it is created anew for each call.
        final List<String> imgList = new ArrayList<>();
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < images.size(); i++) {
            // Each entry's url is parsed as a Uri and resolved to a file path before the file is
            // read into a request body.
            String path = UtilHelper.getPath(FindAddWeiboActivity.this, Uri.parse(images.get(i).url));
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The part key carries the index and the file name, e.g. for index 0 and photo.jpg it
            // is file0"; filename="photo.jpg, which also keeps keys unique per image.
            params.put("file" + i + "\"; filename=\"" + file.getName(), requestBody);
        }

        // All images go up in one request; on error the loading dialog is closed and the error
        // message is shown.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().uploadFile(params), new SimpleSubscriber<HttpResult<ImageInfo>>() {
            @Override
            protected void _onNext(HttpResult<ImageInfo> result) {
                // The server's stored image paths are collected before the form is posted. A
                // result without data or images posts nothing and shows the server's message.
                ImageInfo data = result.getData();
                if (data != null && data.images.size() > 0) {
                    List<String> uploadedImages = data.images;
                    imgList.addAll(uploadedImages);
                    onPublish(images, mapParams, imgList);
                } else {
                    getLoadDialogAndDismiss();
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Adds the uploaded paths and the post type to the form and sends it; with an empty path list
     * nothing is sent, but uploadImage only calls it with at least one path.
     */
    private void onPublish(List<ImageModel> images, HashMap<String, Object> mapParams, List<String> imagePaths) {
        if (imagePaths.size() > 0) {
            StringBuilder joinedPaths = new StringBuilder();
            for (int i = 0; i < imagePaths.size(); i++) {
                joinedPaths.append(imagePaths.get(i)).append(",");
            }
            // Each path is followed by a comma and the last comma is cut off, so ["a.jpg",
            // "b.jpg"] becomes "a.jpg,b.jpg"; the size check keeps substring from getting a
            // negative end.
            mapParams.put("images", joinedPaths.substring(0, joinedPaths.length() - 1));
            mapParams.put("type", 1);
            // On success the feed refresh event is posted and the screen closes; on failure or
            // error the dialog is closed and the message is shown.
            HttpUtils.getInstance().toSubscribe(Api.getInstance().postPublishYueYou(mapParams), new SimpleSubscriber<HttpResult<Object>>() {

                @Override
                protected void _onNext(HttpResult<Object> httpResult) {
                    getLoadDialogAndDismiss();
                    if (httpResult.isSucc()) {
                        ToastUtils.show("发布成功");
                        EventBus.getDefault().post(new EventFindRefresh(true));
                        finish();
                    } else {
                        ToastUtils.show(httpResult.getMsg());
                    }
                }

                @Override
                protected void _onError(String message) {
                    getLoadDialogAndDismiss();
                    ToastUtils.show(message);
                }
            });
        }
    }

    /**
     * Initialised in onCreate before either custom picker is created.
     */
    CityPickerView mPicker = new CityPickerView();

    //城市选择器的类型
    public CustomConfig.WheelType mWheelType = CustomConfig.WheelType.PRO;
    //底部选择器的类型
    public CustomBottomConfig.WheelType mBottomWheelType = CustomBottomConfig.WheelType.PRO;

    //显示可视个数
    private int visibleItems = 5;
    //是否循环
    private boolean isProvinceCyclic = true;
    /**
     * Passed as the city column's looping flag by the age, people and fee pickers.
     */
    private boolean isCityCyclic = true;
    /**
     * Passed as the district column's looping flag by all four bottom pickers.
     */
    private boolean isDistrictCyclic = true;
    //是否有阴影
    private boolean isShowBg = true;


    private File file;
    Handler yuehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final String path = (String) msg.obj;
            HashMap<String, String> map = new HashMap<>();
            map.put("avatar_url", path);
        }
    };


    private List<String> localNameCity;
}
