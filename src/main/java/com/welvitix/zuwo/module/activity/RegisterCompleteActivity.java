/*
 * Lets a user finish a profile after registration. onCreate binds the views, fetches the current
 * profile to prefill the form, and hides the address row when started with fromLogin. The picture
 * chooser result, the age picker and the sex icons record choices in mAvator, mSelectAge and
 * sexType. The join button checks the form, then uploadImage sends a newly picked avatar first and
 * hands its URL and the form to onUpdateInfo. On a successful save the reply is cached with Hawk
 * and, after a login, the next screen opens before this one finishes.
 */
package com.welvitix.zuwo.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.model.YueYouBaseModel;
import com.welvitix.zuwo.module.adapter.AddressAdapter;
import com.welvitix.zuwo.module.base.BasePictureActivity;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.NetworkUtil;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.city.CustomBottomConfig;
import com.welvitix.zuwo.widget.city.CustomBottomPicker;
import com.welvitix.zuwo.widget.city.OnCustomCityPickerItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterCompleteActivity extends BasePictureActivity {
    @BindView(R.id.me_info_avatar)
    ImageView meInfoAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_info_name)
    EditText txtInfoName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_info_sex)
    RelativeLayout rlInfoSex;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_info_wechat)
    EditText txtInfoWechat;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_join)
    Button txtJoin;
    @BindView(R.id.txt_info_desc)
    EditText tvIntro;
    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.iv_sex_male)
    ImageView ivsexMale;
    @BindView(R.id.iv_sex_female)
    ImageView ivsexFemale;

    /**
     * Set only by the age picker; while still null, join sends no age at all.
     */
    private YueYouBaseModel.YueYouAge mSelectAge;
    int ageType = 1;
    /**
     * Sent as sex on join; starts as "unknow" and is changed by the sex icons or by a fetched
     * profile that has a sex.
     */
    String sexType = "unknow";
    String birthday;
    long timeBirthday;
    AddressAdapter homeAdapter;
    Date mCurDate;

    private CustomBottomPicker customBottomPicker = null;//底部二级联动对象

    /**
     * Passed to the picker as the city wheel type each time onAge builds its config.
     */
    public CustomBottomConfig.WheelType mBottomWheelType = CustomBottomConfig.WheelType.PRO;
    private boolean isShowBg = true;//是否显示Item背景
    private int  visibleItems = 5;
    private boolean isProvinceCyclic = true;//省份是否循环滚动
    private boolean isCityCyclic = true;//城市是否循环滚动
    private boolean isDistrictCyclic = true;//区/县是否循环滚动

    private String mAvator;
    /**
     * Read from the fromLogin extra; it hides the address row and decides whether a successful
     * save opens another screen.
     */
    boolean isFromLogin;
    /**
     * Join refuses to submit while false; set by a new pick, by the handler, or by a fetched
     * profile that has both a sex and an avatar.
     */
    boolean isSelectAvator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complete);
        ButterKnife.bind(this);
        // The fetch is asynchronous and its callback writes into the views bound just above, so
        // binding has to come first.
        onRequestInfo();

        // Any non-empty From extra hides the back icon; its value is not otherwise read.
        String from = getIntent().getStringExtra("From");
        isFromLogin = getIntent().getBooleanExtra("fromLogin", false);
        if (isFromLogin) {
            rlAddress.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
        }

        // Created once and reused by every onAge call, which replaces its config and listener
        // before showing it.
        customBottomPicker = new CustomBottomPicker(this);

        if (!TextUtils.isEmpty(from)) {
            ivback.setVisibility(View.GONE);
        }
    }

    /**
     * Routes taps from the five bound views; each sex icon sets sexType and swaps both images so
     * only the tapped one looks selected.
     */
    @OnClick({R.id.me_info_avatar, R.id.iv_sex_male, R.id.iv_sex_female, R.id.rl_birthday, R.id.txt_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_info_avatar:
                selectSingPic();
                break;
            case R.id.rl_birthday:
                onAge();
                break;
            case R.id.txt_join: {
                String name = txtInfoName.getText().toString();
                // This label holds the age name from the picker or the label derived from the
                // fetched profile; it is only checked for emptiness, and the value sent is
                // mSelectAge's type.
                String birthday = txtInfoBirthday.getText().toString();
                String wechat = txtInfoWechat.getText().toString();
                String intro = tvIntro.getText().toString();

                // Checks stop at the first failure with a toast; wechat may be empty and is sent
                // as it is.
                if (!isSelectAvator) {
                    ToastUtils.show("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(intro)) {
                    ToastUtils.show("签名不能为空");
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                // A prefilled age label alone sends no age, since only the picker sets mSelectAge.
                if (mSelectAge != null) {
                    params.put("age", mSelectAge.type);
                }
                params.put("wechat", wechat);
                params.put("nickname", name);
                params.put("sex", sexType);
                params.put("signature", intro);

                // Dismissed when the upload or the save ends.
                getLoadDialogAndShow();
                // mAvator holds the local crop path after a pick, the server URL after its upload.
                // When it is null or empty, the upload is skipped and the profile is saved directly.
                uploadImage(mAvator, params);
                break;
            }
            case R.id.iv_sex_male:
                sexType = "male";
                ivsexMale.setImageResource(R.drawable.ic_male_select);
                ivsexFemale.setImageResource(R.drawable.ic_women_unselect);
                break;
            case R.id.iv_sex_female:
                sexType = "female";
                ivsexMale.setImageResource(R.drawable.ic_male_unselect);
                ivsexFemale.setImageResource(R.drawable.ic_women_select);
                break;

            default:
                break;
        }
    }

    /**
     * Created with no looper while the activity is built, so messages run on that thread; msg.obj
     * must be a String or null or the cast throws, and any message marks the avatar as chosen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String filePath = (String) msg.obj;
            HashMap<String, String> map = new HashMap<>();
            map.put("avatar_url", filePath);
            isSelectAvator = true;
        }
    };

    /**
     * 选择年龄
     */
    private void onAge() {
        // A fresh YueYouBaseModel supplies the age list on every open.
        List<YueYouBaseModel.YueYouAge> ageList = new YueYouBaseModel().getAgeList();

        //配置自定义二级联动UI
        CustomBottomConfig customBottomConfig = new CustomBottomConfig.Builder()
                .title("选择年龄")
                .visibleItemsCount(visibleItems)
                .setBottomData(ageList)
                .provinceCyclic(false)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mBottomWheelType)
                .build();

        // The config is rebuilt on each open, so changes to the wheel settings show the next time
        // the picker appears.
        customBottomPicker.setCustomBottomConfig(customBottomConfig);
        customBottomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(YueYouBaseModel.YueYouAge age) {
                // A null pick leaves mSelectAge and the label unchanged and only logs.
                if (age != null) {
                    mSelectAge = age;
                    txtInfoBirthday.setText(age.name);
                    // The label turns black once a value is chosen.
                    txtInfoBirthday.setTextColor(Color.parseColor("#000000"));
                    LogUtils.e("province：" + age.name);
                } else {
                    LogUtils.e("----结果出错！");
                }
            }
        });
        customBottomPicker.showCityPicker();
    }

    /**
     * 获取个人信息
     */
    private void onRequestInfo() {
        // Runs once from onCreate; errors are ignored, so on failure the form just stays as laid
        // out.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> info) {
                if (info == null || info.getData() == null) {
                    return;
                }
                UserMode userModel = info.getData();

                // The fetched profile is stored under the userModel key in Hawk before the views
                // are filled.
                Hawk.put("userModel", userModel);
                if (userModel != null) {
                    txtInfoName.setText(userModel.getNickname());
                    // Ages above 1000 are read as a year: 1995 gives "1995".substring(2, 4) = "95"
                    // and the label "95后". Smaller values leave the label as it was.
                    if (userModel.getAge() > 1000) {
                        txtInfoBirthday.setText(String.valueOf(userModel.getAge()).substring(2, 4) + "后");
                    }
                    txtInfoWechat.setText(userModel.getWechat());
                    tvIntro.setText(userModel.getSignature());

                    // An empty or null sex keeps sexType and skips the whole block below, including
                    // the avatar, so isSelectAvator keeps its current value.
                    sexType = TextUtils.isEmpty(userModel.getSex()) ? sexType : userModel.getSex();
                    // A male or female profile locks both icons so the sex can't be changed; any
                    // other non-empty value resets sexType to "unknow" and leaves them clickable.
                    if (!TextUtils.isEmpty(userModel.getSex())) {
                        if ("male".equals(userModel.getSex())) {
                            sexType = "male";
                            ivsexMale.setClickable(false);
                            ivsexFemale.setClickable(false);
                        } else if ("female".equals(userModel.getSex())) {
                            sexType = "female";
                            ivsexMale.setClickable(false);
                            ivsexFemale.setClickable(false);
                        } else {
                            sexType = "unknow";
                            ivsexMale.setClickable(true);
                            ivsexFemale.setClickable(true);
                        }

                        // The icons follow the fetched value, so an unrecognised sex shows both
                        // unselected.
                        ivsexMale.setImageResource("male".equals(userModel.getSex()) ? R.drawable.ic_male_select : R.drawable.ic_male_unselect);
                        ivsexFemale.setImageResource("female".equals(userModel.getSex()) ? R.drawable.ic_women_select : R.drawable.ic_women_unselect);

                        // A stored avatar counts as chosen, but its URL is not put in mAvator, so
                        // join sends no avatar unless a new one is picked.
                        if (!TextUtils.isEmpty(userModel.getAvatar())) {
                            Glide.with(RegisterCompleteActivity.this).load(userModel.getAvatar()).into(meInfoAvatar);

                            isSelectAvator = true;
                        } else {
                            isSelectAvator = false;
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 更新个人信息
     */
    private void onUpdateInfo(boolean isReq, Map<String, Object> map) {
        // Both outcomes dismiss the loading dialog shown by join; only a successful save closes
        // this screen.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataNewInfoUseInfo(map), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                LogUtils.e("---success " + result.getData());

                // The returned data is written under USER_CACHE whatever isSucc reports.
                Hawk.put(UserInfoManager.USER_CACHE, result.getData());
                if (result.isSucc()) {
                    if (isFromLogin) {
                        // After a login, an is_authenticated other than 1 opens
                        // RenZhengSettingActivity with fromLogin set, and 1 opens HomeActivity.
                        // Without fromLogin the screen only finishes.
                        if (result.getData().getIs_authenticated() != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("fromLogin", isFromLogin);
                            goActivity(bundle, RenZhengSettingActivity.class);
                        } else {
                            goActivity(null, HomeActivity.class);
                        }
                    }

                    getLoadDialogAndDismiss();
                    finish();
                } else {
                    getLoadDialogAndDismiss();
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("---_onError " + message);
                getLoadDialogAndDismiss();
                ToastUtils.show(message);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picture chooser request is handled; the first selected
        // item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            if (selectList != null && selectList.size() > 0) {
                // With no network the pick is dropped: the preview, mAvator and isSelectAvator
                // keep their old values.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    return;
                }

                // The preview shows the original path, while the crop path is what join later
                // uploads.
                Glide.with(this).load(selectList.get(0).getPath()).into(meInfoAvatar);

                List<ImageModel> imagePathList = new ArrayList<>();
                ImageModel imageModel = new ImageModel();
                imageModel.imgPath = selectList.get(0).getCutPath();
                mAvator = selectList.get(0).getCutPath();
                imagePathList.add(imageModel);

                isSelectAvator = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Bound to the address row, which is visible unless started from login; a tap does nothing.
     */
    @OnClick(R.id.rl_address)
    public void onViewClicked() {
    }

    /**
     * map is the form built by join; on a successful upload the avatar URL is added to this same
     * map before it is saved.
     */
    private void uploadImage(String avatarurl, HashMap<String, Object> map) {
        // After an upload mAvator holds the server URL, which a later save sends as it is.
        if (!TextUtils.isEmpty(avatarurl) && !avatarurl.startsWith("http")) {
            Map<String, RequestBody> parts = new HashMap<>();
            // The crop path is parsed as a Uri and resolved to a file path by UtilHelper before
            // the file is read.
            String path = UtilHelper.getPath(RegisterCompleteActivity.this, Uri.parse(avatarurl));
            File file = new File(path);
            // The part is always labelled image/jpg, whatever format the file has.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The key carries the filename inside the form-data header: for a.jpg it is file";
            // filename="a.jpg, so the header becomes name="file"; filename="a.jpg".
            parts.put("file\"; filename=\"" + file.getName(), requestBody);

            HttpUtils.getInstance().toSubscribe(Api.getInstance().uploadFile(parts), new SimpleSubscriber<HttpResult<ImageInfo>>() {
                @Override
                protected void _onNext(HttpResult<ImageInfo> result) {
                    ImageInfo data = result.getData();
                    if (data != null) {
                        List<String> images = data.images;
                        // Only the first returned URL is used. With null data or an empty list
                        // nothing is saved and the server's message is shown.
                        if (images.size() > 0) {
                            mAvator = images.get(0);

                            map.put("avatar", mAvator);
                            onUpdateInfo(true, map);
                            return;
                        }
                    }
                    getLoadDialogAndDismiss();
                    ToastUtils.show(result.getMsg());
                }

                @Override
                protected void _onError(String message) {
                    // A failed upload leaves mAvator as the local path, so the next join retries
                    // the upload.
                    getLoadDialogAndDismiss();
                    ToastUtils.show(message);
                }
            });

        } else {
            // Reached with a URL from an earlier upload or with no avatar; in the second case the
            // map has no avatar entry.
            if (!TextUtils.isEmpty(avatarurl)) {
                map.put("avatar", avatarurl);
            }
            onUpdateInfo(true, map);
        }
    }


}
