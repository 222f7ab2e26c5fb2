/*
 * Hosts the app's main screen: a four-tab bottom bar that swaps fragments in one container, plus
 * start-up work fired from onCreate. That start-up work is a one-shot location fix once permission
 * is granted, a profile request, and an app config request; the last two run in parallel with no
 * set order. A successful profile request caches the user in Hawk and then chains into the IM
 * token request, which reads that cache to register and log in to JMessage. The config request
 * seeds a daily chat counter and can offer an update, which downloads on a worker thread and
 * reports back to the UI through updateHandler until the APK is installed.
 */
package com.welvitix.zuwo.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.api.BasicCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.QiNiuModel;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.chat.models.DefaultUser;
import com.welvitix.zuwo.config.MyConfig;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.model.LoignModel;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.fragment.ChatFragment;
import com.welvitix.zuwo.module.fragment.ChatIMFragment;
import com.welvitix.zuwo.module.fragment.MeSettingFragment;
import com.welvitix.zuwo.module.fragment.MessageFragment;
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.module.model.AppConfigModel;
import com.welvitix.zuwo.module.model.EventAppExit;
import com.welvitix.zuwo.push.JManager;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.DeviceHelper;
import com.welvitix.zuwo.utils.DownloadApkThread;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.widget.ArrowDownloadButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab fragments are created lazily on the first click of their tab and then kept, so each
     * field stays null until then and is only hidden or shown afterwards.
     */
    ChatFragment chatFragment;
    MeSettingFragment settingFragment;
    MessageFragment messageFragment;
    ChatIMFragment imFragment;
    /**
     * Created in onCreate and reused by every tab click, each of which begins a new transaction
     * from it.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    TextView txtTab1;
    TextView txtTab2;
    TextView txtTab3;
    TextView txtTab4;
    ImageView ivTab1;
    ImageView ivTab2;
    ImageView ivTab3;
    ImageView ivTab4;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always counts as outside the two-second window.
     */
    private long mExitTime;
    public static final long TWO_SECOND = 2000;
    /**
     * Built in onCreate but only started from the permission callback; onDestroy releases it
     * without a null check, so it must be assigned before the activity can be destroyed.
     */
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    double lat = loc.getLatitude();
                    double lon = loc.getLongitude();
                    // A successful fix is stored as strings in the static MyConfig fields, where
                    // other code can read it without holding this activity.
                    MyConfig.Lat = lat + "";
                    MyConfig.Lon = lon + "";
                    LogUtils.d("lat :" + lat + " ,lon :" + lon + "city : " + loc.getCity() + " : district :" + loc.getDistrict() + ", street :" + loc.getStreet());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        }
    };
    @BindView(R.id.view_status)
    TextView viewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with JMessage so that the onEvent methods below receive IM events; it is
        // paired with the unregister call in onDestroy.
        JMessageClient.registerEventReceiver(this);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fragmentManager = getSupportFragmentManager();
        // This local transaction shadows the field; it opens with messageFragment in the
        // container, and that same instance is later shown or hidden by the ll_find tab instead of
        // being added again.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        messageFragment = new MessageFragment();
        fragmentTransaction.replace(R.id.frame_home, messageFragment);
        fragmentTransaction.commit();
        //找到底部导航栏
        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.ll_find).setOnClickListener(this);
        //文字
        txtTab1 = findViewById(R.id.txt_tab1);
        txtTab2 = findViewById(R.id.txt_tab2);
        txtTab3 = findViewById(R.id.txt_tab3);
        txtTab4 = findViewById(R.id.txt_tab4);
        //图片
        ivTab1 = findViewById(R.id.iv_tab1);
        ivTab2 = findViewById(R.id.iv_tab2);
        ivTab3 = findViewById(R.id.iv_tab3);
        ivTab4 = findViewById(R.id.iv_tab4);

        // The listener is attached at once, but the options are only applied inside the permission
        // callback, right before starting.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        checkMyPermission(new PermissionListener(PermissionListener.Location) {
            @Override
            public void onPermissionClick() {
                // The fix is requested only after location permission is granted. stopLocation
                // before startLocation restarts a request that may still be running, and
                // setOnceLocation(true) makes it deliver a single result.
                if (mLocationClient != null) {
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
            }
        });
        // Needed for eventAppExit and eventAppMessage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        onRequestInfo();
        getAppConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Fetches the current user's profile. On success it caches the user under three Hawk keys and
     * starts the IM login. If the account is not authenticated, it routes to one of two
     * verification screens depending on VIP status. A failed result whose message equals the
     * server's not-logged-in text opens the password login screen; any other failure, and every
     * network error, is ignored.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                if (result.isSucc()) {
                    if (result != null && result.getData() != null) {
                        UserMode userMode = result.getData();
                        //保存到本地存储
                        Hawk.put("userInfo", new DefaultUser(result.getData().im_id, result.getData().getNickname(), TextUtils.isEmpty(result.getData().getAvatar()) ? "R.drawable.icon_default_person" : result.getData().getAvatar()));
                        Hawk.put("userModel", userMode);
                        Hawk.put(UserInfoManager.USER_CACHE, userMode);
                        // Must run after the "userInfo" write above, because getImToken reads that
                        // key and skips the IM login when it is missing.
                        getImToken();
                        // Example: is_authenticated 0 with is_vip 1 opens RenzhengActivity, while
                        // is_vip 0 opens RenZhengSettingActivity; is_authenticated 1 opens neither
                        // screen.
                        if (result.getData().getIs_authenticated() != 1) {
                            //已购买vip未完善信息
                            if (result.getData().getIs_vip() == 1) {
                                goActivity(null, RenzhengActivity.class);
                            } else {
                                goActivity(null, RenZhengSettingActivity.class);
                            }
                        }
                    }

                } else {
                    if ("未登录".equals(result.getMsg())) {
                        goActivity(null, LoginPassWordActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Gets the IM password from the server, then registers and logs in to JMessage using the
     * cached user's id. It does nothing if either the token data or the cached "userInfo" is
     * absent.
     */
    public void getImToken() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getIMToken(), new SimpleSubscriber<HttpResult<QiNiuModel>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<QiNiuModel> result) {
                final QiNiuModel qiNiuModel = result.getData();
                final DefaultUser user = Hawk.get("userInfo");
                // IM login with the user's im_id and the password from the server, registered first if new
                if (qiNiuModel != null && user != null) {
                    JManager.register(user.getId(), qiNiuModel.token, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            // The status and desc from register are not checked, so a login
                            // attempt follows every register result, including a failed one. The
                            // null callback means the login outcome is not observed here.
                            JMessageClient.login(user.getId(), qiNiuModel.token, null);
                        }
                    });
                }
            }
        });
    }


    /**
     * Runs on the main thread. When the event flags exit, it opens the password login screen in a
     * new task and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAppExit(EventAppExit eventAppExit) {
        if (eventAppExit.isExit) {
            Intent intent = new Intent(this, LoginPassWordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Delivered through the JMessage receiver registered in onCreate; both handlers only log the
     * event.
     */
    public void onEvent(MessageEvent event) {
        LogUtils.d("event :" + event);
    }

    public void onEvent(OfflineMessageEvent event) {
        LogUtils.d("event : offline" + event);
    }

    /**
     * Subscribed on a background thread, but it has an empty body, so posting a LoignModel has no
     * effect here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventAppMessage(LoignModel loignModel) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the three registrations made in onCreate: EventBus, the JMessage receiver, and
        // the location client.
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        mLocationClient.onDestroy();
    }

    /**
     * Fetches the app config, which holds the daily chat allowance, the latest version, and the
     * update URL. It caches the whole config under "config" on every successful call, then checks
     * whether an update should be offered.
     */
    private void getAppConfig() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getAppConfig(), new SimpleSubscriber<HttpResult<AppConfigModel>>() {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(HttpResult<AppConfigModel> result) {
                final AppConfigModel data = result.getData();
                //首次
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(new Date());
                LogUtils.d("format :" + format);
                // Keys are suffixed with the yyyy-MM-dd date, so each calendar day starts with no
                // flag. The first config response of the day sets the flag and resets that day's
                // chat_number to chat_times_limit; later responses the same day leave the
                // remaining count untouched.
                boolean aBoolean = Hawk.get("day_first_run" + format, true);
                if (aBoolean) {
                    Hawk.put("day_first_run" + format, false);
                    //当日第一次进入,今日剩余次数
                    Hawk.put("chat_number" + format, data.chat_times_limit);
                }
                Hawk.put("config", data);
                //检测更新
                String installVersion = DeviceHelper.installVersion();
                // The update dialog appears only when verSionCompare returns true for the
                // installed version against the server's version.
                if (DeviceHelper.verSionCompare(installVersion, data.version)) {
                    //待更新
                    new AlertDialog.Builder(HomeActivity.this).setMessage(data.desc).setTitle("V" + data.version + "版本更新").setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A non-empty URL containing "apk" is downloaded inside the app with a
                            // progress dialog; any other URL is handed to an ACTION_VIEW intent
                            // instead.
                            if (!TextUtils.isEmpty(data.url) && data.url.contains("apk")) {
                                //进度条，下载
                                updateDialog(data.url, data.version);
                            } else {
                                //跳转网页
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(data.url));
                                startActivity(intent);
                            }


                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }

            }
        });
    }

    /**
     * Both fields are shared between updateDialog, which creates them, and updateHandler, which
     * resets and dismisses them; they stay null until the first download starts.
     */
    AlertDialog updateDialog;
    ArrowDownloadButton updateBtnProgress;

    /**
     * Shows a 200dp-wide centered progress dialog and starts the download thread. The thread gets
     * updateHandler so it can report progress and its result back on the UI thread.
     */
    private void updateDialog(String url, String version) {
        updateDialog = new AlertDialog.Builder(this).create();
        // show() comes before getWindow().setContentView so that the custom layout replaces the
        // dialog's content after it is created; findViewById on the dialog only finds btn_update
        // after that.
        updateDialog.show();
        Window window = updateDialog.getWindow();
        window.setContentView(R.layout.layout_update);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dp2px(this, 200);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        updateBtnProgress = updateDialog.findViewById(R.id.btn_update);
        updateBtnProgress.startAnimating();
        DownloadApkThread downloadApkThread = new DownloadApkThread(updateHandler, url, version);
        downloadApkThread.start();


    }

    /**
     * Opens the system installer for the downloaded APK at path; a path with no file returns
     * without any message.
     */
    private void installApk(String path) {

        File file = new File(path);
        if (!file.exists()) {

            return;
        }
        /**
         * 通过Intent安装APK文件
         */
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".FileProvider", file);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        this.startActivity(intent);
    }

    /**
     * Created on the main thread during construction, so handleMessage runs on the UI thread even
     * when messages come from the download thread. what 0 carries the APK path in obj and triggers
     * the install; what 1 carries progress in arg1; what 2 signals a failure and shows a toast.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                    String apkPath = (String) msg.obj;
                    installApk(apkPath);
                    if (updateBtnProgress != null) updateBtnProgress.reset();
                    if (updateDialog != null) updateDialog.dismiss();
                    break;
                }
                case 1: {
                    if (updateBtnProgress != null)
                        updateBtnProgress.setProgress(msg.arg1);
                    break;
                }
                case 2: {
                    if (updateBtnProgress != null) updateBtnProgress.reset();
                    if (updateDialog != null) updateDialog.dismiss();
                    ToastUtils.show("下载出现错误...");
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        initTab(fragmentTransaction);
        switch (view.getId()) {
            case R.id.ll_home:
                ivTab1.setImageResource(R.drawable.tab1_select);
                txtTab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (chatFragment == null) {
                    chatFragment = new ChatFragment();
                    fragmentTransaction.add(R.id.frame_home, chatFragment);
                } else {
                    fragmentTransaction.show(chatFragment);
                }
                break;
            case R.id.ll_setting:
                ivTab3.setImageResource(R.drawable.tab4_select);
                txtTab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (settingFragment == null) {
                    settingFragment = new MeSettingFragment();
                    fragmentTransaction.add(R.id.frame_home, settingFragment);
                } else {
                    fragmentTransaction.show(settingFragment);
                }
                break;
            case R.id.ll_message:
                ivTab2.setImageResource(R.drawable.tab2_select);
                txtTab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (imFragment == null) {
                    imFragment = new ChatIMFragment();
                    fragmentTransaction.add(R.id.frame_home, imFragment);
                } else {
                    fragmentTransaction.show(imFragment);
                }
                break;
            case R.id.ll_find:
                ivTab4.setImageResource(R.drawable.tab3_select);
                txtTab4.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    fragmentTransaction.add(R.id.frame_home, messageFragment);
                } else {
                    fragmentTransaction.show(messageFragment);
                }
                break;
        }
        // Does not throw if the activity state is already saved, but the tab change can then be
        // lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Must run before the switch in onClick, so that exactly one tab ends up highlighted and only
     * its fragment stays visible. Fragments that were never created are skipped.
     */
    private void initTab(FragmentTransaction fragmentTransaction) {
        ivTab1.setImageResource(R.drawable.tab1_unselect);
        ivTab2.setImageResource(R.drawable.tab2_unselect);
        ivTab3.setImageResource(R.drawable.tab4_unselect);
        ivTab4.setImageResource(R.drawable.tab3_unselect);
        txtTab1.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab2.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab3.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab4.setTextColor(ContextCompat.getColor(this, R.color.color999));
        if (chatFragment != null) fragmentTransaction.hide(chatFragment);
        if (settingFragment != null) fragmentTransaction.hide(settingFragment);
        if (imFragment != null) fragmentTransaction.hide(imFragment);
        if (messageFragment != null) fragmentTransaction.hide(messageFragment);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a back press at time t shows the hint and records t; a second press at
            // t+1500 ms falls inside TWO_SECOND and finishes, while a press at t+2500 ms shows the
            // hint again. Returning true consumes the back key in both cases.
            if (System.currentTimeMillis() - mExitTime > TWO_SECOND) {
                ToastUtils.showToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发布
     */
    public void onPublish(View view) {
        startActivity(new Intent(this, FindAddWeiboActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful PictureSelector choose results. Each picked item becomes an
        // ImageModel carrying its compressed path and its size, and the list is passed to the post
        // editor under "list". An empty selection still opens the editor, with an empty list.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<ImageModel> list = new ArrayList<>();
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        ImageModel model = new ImageModel();
                        model.imgPath = selectList.get(i).getCompressPath();
                        model.w = selectList.get(i).getWidth();
                        model.h = selectList.get(i).getHeight();
                        list.add(model);
                    }
                }
                Intent intent = new Intent(this, FindAddWeiboActivity.class);
                intent.putExtra("list", list);
                LogUtils.d("list :" + list.toString());
                startActivity(intent);
            }
        }
    }
}
