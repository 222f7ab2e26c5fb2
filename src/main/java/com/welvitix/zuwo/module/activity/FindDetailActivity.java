/*
 * Shows one journey post, fetched by the ID in the "find" intent extra, with its description,
 * route, dates, fee, requirements, author, image banner and viewer list, plus a comment list. The
 * post's details, comment list and replies are not bundled in the intent; they are loaded over the
 * network. onCreate calls getFindDetail, whose response fills the shared model field and then
 * calls initData(), which binds the views and starts onRequestCommentList. Click handlers read
 * model and the cached UserMode from Hawk, and most actions first pass a login check and an
 * authentication check. Posting a comment reloads the detail, so the comment list refreshes
 * through the same path.
 */
package com.welvitix.zuwo.module.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.chat.messages.MessageListActivity;
import com.welvitix.zuwo.model.BaseModel;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.adapter.FindCommentAdapter;
import com.welvitix.zuwo.module.adapter.UserViewAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.base.BaseImagePagerActivity;
import com.welvitix.zuwo.module.model.DianZhanModel;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.FindCommentList;
import com.welvitix.zuwo.module.model.FindCommentModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.module.model.UserViewModel;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.utils.ActivityUtils;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.GlideImageLoader;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.welvitix.zuwo.utils.UtilHelper;
import com.welvitix.zuwo.widget.NoScrollListView;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a single journey post; the comment dialog and the comment list share journeyId and
 * the commentModels list with the network callbacks below.
 */
public class FindDetailActivity extends BaseActivity {
    @BindView(R.id.ll_find_sex)
    LinearLayout bgSex;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.sl_detail)
    ScrollView slDetail;
    @BindView(R.id.findheadImg)
    CircleImageView findheadImg;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.findUserName)
    TextView findUserName;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.find_time)
    TextView findTime;
    @BindView(R.id.findContent)
    TextView findContent;
    @BindView(R.id.find_grid)
    RecyclerView findGrid;
    @BindView(R.id.txt_fee)
    TextView txtFeeFind;
    @BindView(R.id.address)
    TextView txtFindAddress;
    @BindView(R.id.nicename)
    TextView nicename;
    @BindView(R.id.txt_user_time)
    TextView txtAgeStatus;
    @BindView(R.id.txt_attent_num)
    TextView txtAttentNum;
    @BindView(R.id.txt_request)
    TextView txtRequestFind;
    @BindView(R.id.txt_time)
    TextView txtFindTime;
    @BindView(R.id.list_views)
    RecyclerView listGuanzhu;
    @BindView(R.id.find_delete)
    ImageView findDelete;
    @BindView(R.id.find_banner)
    Banner mFindBanner;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.findContents)
    LinearLayout findContents;
    @BindView(R.id.find_time_ni)
    TextView findTimeNi;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.list_comment)
    NoScrollListView listComment;

    @BindView(R.id.ll_baoming)
    LinearLayout ll_baoming;
    @BindView(R.id.ll_baoming_num)
    LinearLayout ll_baoming_num;

    @BindView(R.id.txt_find_wx)
    TextView txtFindWx;

    @BindView(R.id.ll_comment_bottom)
    LinearLayout ll_comment_bottom;

    /**
     * Read from the "isGoHome" extra, defaulting to true; it decides whether an avatar tap opens
     * the author's home page, whether the sign-up and comment buttons skip the login and
     * authentication gate, and it is passed to the comment adapter.
     */
    public boolean isGoHome;

    @BindView(R.id.ll_empty)
    LinearLayout llEmptyMess;

    /**
     * Replaced in place on each comment-list response, and the same instance is handed to the
     * adapter, so a row position in listComment indexes straight into this list.
     */
    List<FindCommentModel> commentModels = new ArrayList<>();
    FindCommentAdapter commentAdapter;
    /**
     * 评论dialog
     */
    Dialog commentDialog;

    /**
     * Built over userListModel, so initData(model) refreshes it by changing that list's contents
     * rather than by creating a new adapter.
     */
    UserViewAdapter zhidingAdapter;
    List<UserViewModel> userListModel = new ArrayList<>();

    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;

    private String commentID;

    /**
     * Inflated together with commentDialog on the first showCommentDialog call and reused for
     * every later call.
     */
    private View commentDialogView;
    /**
     * Set on each showCommentDialog call; onComment reads it, so the dialog must have been shown
     * at least once before onComment runs.
     */
    private EditText etYueyouComment;

    /**
     * Page number sent with every comment-list request; nothing in this class changes it from 1.
     */
    int page = 1;
    /**
     * Post ID from the "find" extra, used for the detail, comment list, new comments, report and
     * sign-up requests.
     */
    String journeyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent before the layout is set.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_find_detail);
        // Binding has to happen before any of the @BindView fields below is touched.
        ButterKnife.bind(this);
        // Created up front because onAddDianzhan sets its is_like flag and posts this same
        // instance on the EventBus.
        modelDianZhan = new DianZhanModel();
        journeyId = getIntent().getStringExtra("find");
        isGoHome = getIntent().getBooleanExtra("isGoHome", true);

        // Viewers scroll horizontally in a single row.
        listGuanzhu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        zhidingAdapter = new UserViewAdapter(this, R.layout.item_zhiding_new, userListModel);
        // Taps on viewer items are accepted but do nothing.
        zhidingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        listGuanzhu.setAdapter(zhidingAdapter);

        commentAdapter = new FindCommentAdapter(this);
        commentAdapter.setGoHome(isGoHome);
        // The adapter starts empty; rows arrive when onRequestCommentList calls setCommentModels.
        listComment.setAdapter(commentAdapter);
        // Posting defers the scroll until the view has been laid out, so the page opens at the top
        // rather than wherever the content placed it.
        slDetail.post(new Runnable() {
            @Override
            public void run() {
                slDetail.scrollTo(0, 0);
            }
        });

        // Tapping a comment opens the reply dialog for that comment's reply_id, but only for a
        // logged-in user; others get a toast and no dialog.
        listComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    ToastUtils.show("登录窥探TA的主页");
                    return;
                }

                showCommentDialog(commentModels.get(position).reply_id);
            }
        });

        // The adapter reports a delete tap with the reply ID, and the list is reloaded once the
        // server answers.
        commentAdapter.setOnDelete(new FindCommentAdapter.OnClickDeleteListener() {
            @Override
            public void onDelete(String replyId) {
                onDeleteComment(replyId);
            }
        });

        // Banner taps before the detail has loaded are ignored because model is still null.
        mFindBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (model != null) {
                    Bundle bundle = new Bundle();
                    // The images list is sent as a Serializable extra, so its runtime type must be
                    // serializable for the pager to receive it.
                    bundle.putSerializable("url", (Serializable) model.images);
                    Intent intent = new Intent(FindDetailActivity.this, BaseImagePagerActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // Only the detail is requested here; the comment list is requested from initData() once
        // this response arrives.
        getFindDetail(journeyId);

        requestDataD();


    }

    /**
     * Type 0 leaves the dialog's message as the layout defines it.
     */
    private void onChangeWx() {
        onChangeWx(0);
    }

    /**
     * Builds an empty AlertDialog, shows it, and then replaces its window content with a custom
     * layout; setLayout and setContentView act on the window of the already shown dialog. Type 1
     * replaces the message text, and any other value keeps the layout's text.
     */
    private void onChangeWx(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.show();

        // Dialog width is fixed at 280 dp, converted to pixels for this screen; the height keeps
        // whatever the window attributes already hold.
        int width = DensityUtils.dp2px(this, 280);

        dialog.getWindow().setLayout(width, dialog.getWindow().getAttributes().height);

        // Clearing this flag lets the dialog window work with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_find, null);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        if (type == 1) {
            txtMsg.setText("开通特权会员，和TA私秘对话");
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The confirm button opens VipActivity and then closes the dialog.
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVipActivity();
                dialog.dismiss();
            }
        });

        dialog.getWindow().setContentView(view);
    }

    /**
     * Deletes one comment by reply ID and, on any response that reaches _onNext, reloads the whole
     * comment list without checking isSucc; errors are dropped without a message.
     */
    private void onDeleteComment(String replyId) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFindComment(replyId), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                onRequestCommentList();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 去掉TextView高亮效果
     */
    private void avoidHintColor(View view) {
        // Only TextView instances are changed; any other view is left as it is.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    private void initData() {
        // The avatar listener is attached only after the detail response arrives, so tapping the
        // avatar before that, or after a response without data, does nothing.
        findheadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) {
                    return;
                }
                if (isGoHome) {
                    onGoHome("" + model.user.getApp_user_id());
                }else {
                    ToastUtils.show("登录窥探TA的主页");
                }
            }
        });
        // If the response carried no data, the views keep their current contents, but the comment
        // list is still requested.
        if (model != null) {
            initData(model);
        }
        onRequestCommentList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The delete button is hidden on every pause and shown again only when initData(model)
        // runs for the author, which happens on the next detail load.
        findDelete.setVisibility(View.GONE);
    }

    /**
     * Null until getFindDetail succeeds, and it can become null again if a later response has no
     * data; most click paths check it before use.
     */
    FindModel model;
    DianZhanModel modelDianZhan;


    private void initData(FindModel model) {

        findContent.setText(model.description);

        // For begin_city "A" and end_city "B" the label reads "#" + begin_date + " A-B#".
        txtFindAddress.setText("#" + model.begin_date + " " + model.begin_city + "-" + model.end_city + "#");


        // An age above 1000 is treated as a four-digit number and shortened to its third and
        // fourth digits plus "后", so 1234 becomes "34后"; 1000 or less gives an empty label.
        txtAgeStatus.setText(model.user.getAge() > 1000 ? String.valueOf(model.user.getAge()).substring(2, 4) + "后" : "");

        // The loader is set and the images supplied before start(), which begins display.
        mFindBanner.setImageLoader(new GlideImageLoader());
        mFindBanner.setImages(model.images);
        mFindBanner.start();


        // The badge shows only when is_authenticated equals 1.
        ivVip.setVisibility(model.user.getIs_authenticated() == 1 ? View.VISIBLE : View.GONE);

        UserMode user = model.user;

        ImageUtils.loadImage(this, user.getAvatar(),
                findheadImg);

        findUserName.setText(user.getNickname());

        txtFindTime.setText("出发时间：" + model.begin_date);

        txtFeeFind.setText("旅住餐费：" + model.fee);

        UserMode mode = Hawk.get(UserInfoManager.USER_CACHE);
        // The attendee count and the delete button are shown only when the cached user is the
        // post's author. Logged-out users and everyone else see the label without a number.
        if (mode != null && model.user.getApp_user_id() == mode.getApp_user_id()) {
            txtAttentNum.setText("已报名人数：" + model.attend_num + "人（仅发起人可见）");
            findDelete.setVisibility(View.VISIBLE);
        } else {
            txtAttentNum.setText("已报名人数：（仅发起人可见）");
        }
        // Sex, age and count requirements are joined with commas in that order.
        txtRequestFind.setText("旅伴要求：" + model.sex_claim + "," + model.age_claim + "," + model.num_claim);

        // Only the exact value "male" gets the male icon and background; any other value,
        // including null, gets the women style.
        if ("male".equals(user.getSex())) {
            ivSex.setImageResource(R.drawable.ic_male);
            bgSex.setBackgroundResource(R.drawable.shape_find_male);
        } else {
            bgSex.setBackgroundResource(R.drawable.shape_find_women);
            ivSex.setImageResource(R.drawable.ic_women);
        }

        // The viewers replace the contents of the list the adapter was built with, so
        // notifyDataSetChanged() picks them up. A null list leaves it unchanged.
        List<UserViewModel> views = model.views;
        if (views != null) {
            userListModel.clear();
            userListModel.addAll(views);
            zhidingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each branch reads the cached UserMode once. Except where isGoHome is true for sign-up and
     * comment, every action first sends logged-out users to LoginPassWordActivity and then, for
     * users whose is_authenticated is not 1, opens RenzhengActivity when is_vip is 1 or
     * RenZhengSettingActivity otherwise, after calling ActivityUtils.finishAllActivity with this
     * class's simple name and finishing this screen. The gate reads mode right after the login
     * check, so a logged-in user is expected to have a UserMode in the cache.
     */
    @OnClick({R.id.find_delete, R.id.ll_baoming, R.id.txt_find_wx, R.id.txt_report, R.id.ll_comment_bottom, R.id.ll_chat})
    public void onViewClicked(View view) {
        UserMode mode = (UserMode) Hawk.get(UserInfoManager.USER_CACHE);
        switch (view.getId()) {
            case R.id.find_delete:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassWordActivity.class);
                    return;
                }

                if (mode.getIs_authenticated() != 1) {
                    if (mode.getIs_vip() == 1) {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenzhengActivity.class);
                        finish();
                    } else {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenZhengSettingActivity.class);
                        finish();
                    }
                    return;
                }

                // Deletion happens only after the user confirms; the negative button just closes
                // the dialog.
                new AlertDialog.Builder(this).setMessage("是否删除动态？").setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onDelete();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_chat:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassWordActivity.class);
                    return;
                }

                if (mode.getIs_authenticated() != 1) {
                    if (mode.getIs_vip() == 1) {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenzhengActivity.class);
                        finish();
                    } else {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenZhengSettingActivity.class);
                        finish();
                    }
                    return;
                }
                // The cache is read again here; a privileged user opens a chat with the author's
                // im_id and nickname once model is loaded, and anyone else gets the upgrade dialog
                // with the type 1 message.
                UserMode mode2 = (UserMode) Hawk.get(UserInfoManager.USER_CACHE);

                if (mode2 != null) {
                    if (mode2.isMulti_privilege()) {
                        if (model != null) {
                            Intent intent = new Intent(this, MessageListActivity.class);
                            intent.putExtra("userid", "" + model.user.im_id);
                            intent.putExtra("name", "" + model.user.getNickname());
                            startActivity(intent);
                        }
                    } else {
                        onChangeWx(1);
                    }
                }

                break;
            case R.id.ll_baoming:
                // When isGoHome is true the login and authentication gate is skipped and the
                // sign-up request is sent at once.
                if (!isGoHome) {
                    if (!UserInfoManager.getInstance().isUserLogin()) {
                        goActivity(null, LoginPassWordActivity.class);
                        return;
                    }

                    if (mode.getIs_authenticated() != 1) {
                        if (mode.getIs_vip() == 1) {
                            ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                            goActivity(null, RenzhengActivity.class);
                            finish();
                        } else {
                            ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                            goActivity(null, RenZhengSettingActivity.class);
                            finish();
                        }
                        return;
                    }
                }
                onAttendYueyou();
                break;
            case R.id.ll_comment_bottom:
                // As with sign-up, isGoHome set to true skips the gate; the empty reply ID makes
                // the dialog post a top-level comment.
                if (!isGoHome) {
                    if (!UserInfoManager.getInstance().isUserLogin()) {
                        goActivity(null, LoginPassWordActivity.class);
                        return;
                    }

                    if (mode.getIs_authenticated() != 1) {
                        if (mode.getIs_vip() == 1) {
                            ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                            goActivity(null, RenzhengActivity.class);
                            finish();
                        } else {
                            ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                            goActivity(null, RenZhengSettingActivity.class);
                            finish();
                        }
                        return;
                    }
                }
                showCommentDialog("");
                break;
            case R.id.txt_find_wx:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassWordActivity.class);
                    return;
                }

                if (mode.getIs_authenticated() != 1) {
                    if (mode.getIs_vip() == 1) {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenzhengActivity.class);
                        finish();
                    } else {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenZhengSettingActivity.class);
                        finish();
                    }
                    return;
                }

                // Users without multi_privilege get the default upgrade dialog. Privileged users
                // with no wechat value of their own are prompted to open RegisterCompleteActivity,
                // and only privileged users with one, on a loaded post, request the author's.
                if (!mode.isMulti_privilege()) {
                    onChangeWx();
                } else {
                    if (TextUtils.isEmpty(mode.getWechat())) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("您添加微信后，才可以查看他人的微信哦～")
                                .setPositiveButton("去添加微信", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(FindDetailActivity.this, RegisterCompleteActivity.class);
                                        startActivity(intent);
                                    }
                                });

                        builder.create().show();

                    } else if (model != null) {
                        getWx();
                    }

                }
                break;
            case R.id.txt_report:
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassWordActivity.class);
                    return;
                }

                if (mode.getIs_authenticated() != 1) {
                    if (mode.getIs_vip() == 1) {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenzhengActivity.class);
                        finish();
                    } else {
                        ActivityUtils.finishAllActivity(FindDetailActivity.class.getSimpleName());
                        goActivity(null, RenZhengSettingActivity.class);
                        finish();
                    }
                    return;
                }

                // Reports are sent only after the same gate as the other actions.
                onReport();
                break;
        }
    }

    public void goVipActivity() {
        Intent intent = new Intent(this, VipActivity.class);
        startActivity(intent);
    }

    /**
     * Needs model to be loaded, since the author's app_user_id comes from it; callers check that
     * first. On isSucc, an empty wechat value opens a dialog whose button starts a chat with the
     * author, and a present value is shown with a button that copies it. A failed result shows the
     * server message, and transport errors are silent.
     */
    private void getWx() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWeixin("" + model.user.getApp_user_id()),
                new SimpleSubscriber<HttpResult<BaseModel>>() {
                    @Override
                    protected void _onNext(HttpResult<BaseModel> result) {
                        if (result.isSucc()) {
                            BaseModel data = result.getData();
                            if (TextUtils.isEmpty(data.wechat)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(FindDetailActivity.this);
                                builder.setMessage("TA没有留微信号，你可以先找TA聊天哦～").setTitle("")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (model != null) {
                                                    Intent intent = new Intent(FindDetailActivity.this, MessageListActivity.class);
                                                    intent.putExtra("userid", "" + model.user.im_id);
                                                    intent.putExtra("name", "" + model.user.getNickname());
                                                    startActivity(intent);
                                                }
                                            }
                                        }).show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(FindDetailActivity.this);
                                builder.setMessage("TA的微信号为：" + data.wechat).setTitle("")
                                        .setPositiveButton("复制微信号", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The value goes onto the system clipboard as plain
                                                // text labelled "simple text".
                                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                cmb.setPrimaryClip(ClipData.newPlainText("simple text", data.wechat));

                                            }
                                        }).show();
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Shows a full-screen-width dialog, with the width taken from the default display's metrics.
     * Type 1 turns the option into a copy-to-clipboard action, and any other value turns it into a
     * link to RegisterCompleteActivity. The dialog closes after either action.
     */
    private void onShowWx(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialog.getWindow().setLayout(dm.widthPixels, dialog.getWindow().getAttributes().height);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_showwx, null);
        TextView tvOption = view.findViewById(R.id.tv_option);
        if (type == 1) {
            tvOption.setText("复制微信号");
        } else {
            tvOption.setText("去添加微信号");
        }
        tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", model.app_user_id));
                } else {
                    goActivity(null, RegisterCompleteActivity.class);
                }
                dialog.dismiss();
            }
        });

        dialog.getWindow().setContentView(view);
    }

    /**
     * Only reached from the confirmed delete dialog, whose button is made visible only for the
     * post's author. On success it posts EventFindRefresh(true) so subscribers can refresh their
     * lists, then closes this screen.
     */
    private void onDelete() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFind(model.id), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                ToastUtils.show("删除成功");
                EventBus.getDefault().post(new EventFindRefresh(true));
                finish();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * The loading dialog is dismissed and model replaced on every response, even when getData is
     * null. initData() then rebinds the views and reloads comments; on error the message is shown
     * and model keeps its old value.
     */
    private void getFindDetail(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindDetailZw(id), new SimpleSubscriber<HttpResult<FindModel>>() {
            @Override
            protected void _onNext(HttpResult<FindModel> result) {
                getLoadDialogAndDismiss();
                model = result.getData();
                initData();
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Any response makes the comment section visible. The shared list is replaced only when both
     * the payload and its list are non-null, so a response without them leaves the old comments on
     * screen. An empty list shows the empty-state view.
     */
    private void onRequestCommentList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindCommentListZw(journeyId, page),
                new SimpleSubscriber<HttpResult<FindCommentList>>() {
                    @Override
                    protected void _onNext(HttpResult<FindCommentList> listHttpResult) {
                        FindCommentList commentList = listHttpResult.getData();
                        llComment.setVisibility(View.VISIBLE);
                        if (commentList != null) {
                            List<FindCommentModel> list = commentList.list;
                            if (list != null) {
                                commentModels.clear();
                                commentModels.addAll(list);
                                llEmptyMess.setVisibility(commentModels.size() == 0 ? View.VISIBLE : View.GONE);
                                commentAdapter.setCommentModels(commentModels);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * The "userid" extra is built from model.user's app_user_id, so model must be loaded before
     * this is called; the avatar listener checks that.
     */
    private void onGoHome(String id) {
        Intent intent = new Intent(this, PersonHomeActivity.class);
        intent.putExtra("userid", "" + model.user.getApp_user_id());
        startActivity(intent);
    }

    /**
     * Sends the report with type 2 and this post's ID, and shows the server's message whatever the
     * outcome; errors are silent.
     */
    private void onReport() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onReport(2, journeyId),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show(result.getMsg());
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void requestDataD() {
    }

    /**
     * Likes the post with an empty second argument. On success it marks the shared modelDianZhan
     * as liked and posts it on the EventBus; the same instance is posted every time.
     */
    private void onAddDianzhan() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postPriseFind(model.id, ""),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> objectHttpResult) {
                        modelDianZhan.is_like = true;
                        EventBus.getDefault().post(modelDianZhan);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 评论dialog
     */
    private void showCommentDialog(final String comment_id) {

        // The dialog and its view are built once and reused. Views and listeners are looked up and
        // rebound on every call, so the buttons always use the comment_id of the latest call,
        // where "" means a top-level comment.
        if (commentDialog == null) {
            commentDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_yueyou_comment, null);
            commentDialog = new Dialog(this, R.style.inputDialog);
        }
        commentDialog.setContentView(commentDialogView);
        Window window = commentDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popupTranAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from UtilHelper.getWindowWidth and is written into the window's layout
        // attributes.
        params.width = UtilHelper.getWindowWidth(this);

        etYueyouComment = commentDialogView.findViewById(R.id.et_yueyou_comment);
        TextView tvPublish = commentDialogView.findViewById(R.id.tv_publish);
        TextView tvPrivatePublish = commentDialogView.findViewById(R.id.tv_private_publish);
        TextView tvCancel = commentDialogView.findViewById(R.id.tv_cancel);
        // Private publish requires a UserMode cached under "userModel" with multi_privilege; a
        // user without it gets the upgrade dialog, no cached user means nothing is sent, and the
        // dialog closes in every case.
        tvPrivatePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMode userMode = (UserMode) Hawk.get("userModel");
                if (userMode != null) {
                    if (userMode.isMulti_privilege()) {
                        onComment(1, comment_id);
                    } else {
                        onChangeWx(1);
                    }
                }
                commentDialog.dismiss();
            }
        });

        // A public comment is always attempted; onComment itself rejects empty text.
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论
                onComment(0, comment_id);
                commentDialog.dismiss();
            }
        });

        // This changes the activity's window, not the dialog's, so the screen pans rather than
        // resizes when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event cancels the dialog, and returning false leaves the
                // event unconsumed, so normal back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    commentDialog.cancel();
                }
                return false;
            }
        });

        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });

        // Shown after every listener is bound, so a tap can never reach a listener left over from
        // a previous comment_id.
        commentDialog.show();


    }

    /**
     * 发表评论
     */
    private void onComment(int PrivateType, String replyId) {
        final String comment = etYueyouComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading dialog shown here is dismissed in _onNext or _onError, and getFindDetail
        // dismisses it again when the reload finishes.
        getLoadDialogAndShow();

        HttpUtils.getInstance().toSubscribe(Api.getInstance().postJourneyComment(journeyId, comment,
                replyId, PrivateType + ""), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                getLoadDialogAndDismiss();
                etYueyouComment.setText("");
                getFindDetail(journeyId);
                requestDataD();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Signs the current user up for this post and shows the server's message; transport errors are
     * dropped without feedback.
     */
    private void onAttendYueyou() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postJourneyAttend(journeyId),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> objectHttpResult) {
                        ToastUtils.show(objectHttpResult.getMsg());
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
